/*
 * Error callback for the street-prefix request: logs under StreetPrefixList with the HTTP status
 * when the failure is an HttpException, then returns to the first page unless controlTokenFlow
 * returns true; it never calls hideLoading.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.StringHelper
import retrofit2.HttpException

class ToponymRequestErrorHandler(private val presenter: AddressDataPresenter) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "StreetPrefixList")
        if (it is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request StreetPrefixList").toString()))
        } else {
            StringHelper.recordException("Error for request StreetPrefixList", presenter.crashlytics)
        }
        if (!presenter.controlTokenFlow(it)) {
            presenter.getView()!!.showErrorAndGoToFirstPage()
        }

    }
}
