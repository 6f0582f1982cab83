/*
 * Error callback for the province request: sets the GET_PROVINCIA crash key, records the HTTP
 * status for an HttpException or a generic message otherwise, hides loading, and returns to the
 * first page unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.StringHelper
import retrofit2.HttpException

class ProvinceRequestErrorHandler(private val presenter: AddressDataPresenter) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_PROVINCIA")
        if (it is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request GET_PROVINCIA").toString()))
        } else {
            StringHelper.recordException("Error for request GET_PROVINCIA", presenter.crashlytics)
        }
        presenter.getView()!!.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.getView()!!.showErrorAndGoToFirstPage()
        }

    }
}
