/*
 * Error callback for the CAP request: tags the crash report with the request name, records the
 * HTTP status when the failure is an HttpException or a generic message otherwise, hides the
 * loading indicator, and returns to the first page unless controlTokenFlow returns true for the
 * throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.StringHelper
import retrofit2.HttpException

class CapRequestErrorHandler(
    private val presenter: AddressDataPresenter,
    private val commonIstat: String
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_CAP")
        if (it is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request GET_CAP").toString()))
        } else {
            StringHelper.recordException("Error for request GET_CAP", presenter.crashlytics)
        }
        presenter.getView()!!.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.getView()!!.showErrorAndGoToFirstPage()
        }

    }
}
