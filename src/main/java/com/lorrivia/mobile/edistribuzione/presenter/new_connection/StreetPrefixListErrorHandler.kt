/*
 * Does the same crashlytics logging as RequestErrorHandler, but with the request name fixed to
 * StreetPrefixList.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.model.StringHelper
import retrofit2.HttpException
import java.lang.Exception

class StreetPrefixListErrorHandler(private val presenter: UserviceLookupPresenter) :
    Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "StreetPrefixList")
        // HTTP errors build their message through appendResponseCodeString. Any other throwable
        // goes to StringHelper.recordException with the presenter's crashlytics.
        if (throwable is HttpException) presenter.crashlytics.recordException(Exception(
            StringHelper.appendResponseCodeString(throwable, StringBuilder("Error code "), " for request StreetPrefixList").toString()
        )) else StringHelper.recordException("Error for request StreetPrefixList", presenter.crashlytics)
        // Unlike RequestErrorHandler, this handler never calls hideLoading.
        if (!presenter.controlTokenFlow(throwable)) presenter.view.showErrorAndGoToServicesMenu()
    }
}
