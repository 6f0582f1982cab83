/*
 * Error callback for the municipality request: sets the GET_COMUNE crash key, records the HTTP
 * status for an HttpException or a generic message otherwise, hides loading, and returns to the
 * first page unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.StringHelper
import retrofit2.HttpException

class ComuneRequestErrorHandler(
    private val presenter: AddressDataPresenter,
    private val provinceCode: String
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_COMUNE")
        if (it is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request GET_COMUNE").toString()))
        } else {
            StringHelper.recordException("Error for request GET_COMUNE", presenter.crashlytics)
        }
        presenter.getView()!!.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.getView()!!.showErrorAndGoToFirstPage()
        }

    }
}
