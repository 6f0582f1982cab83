/*
 * Error callback for the profile request. It tags the crash report with the method and records an
 * exception that carries the HTTP status code when there is one. Unless the presenter's token flow
 * handles the error, it then shows a data error and closes the view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.GetUserDataRequest
import app.model.StringHelper
import retrofit2.HttpException

class GetProfileErrorHandler2(
    private val presenter: HomePresenter2,
    private val getUserData: GetUserDataRequest
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_PROFILE")
        if (throwable is HttpException) {
            val stringBuilder = StringBuilder("Error code ")
            presenter.crashlytics.recordException(java.lang.Exception(
                StringHelper.appendResponseCodeString(throwable, stringBuilder, " for request GET_PROFILE")
            ))
        } else {
            StringHelper.recordException("Error for request GET_PROFILE", presenter.crashlytics)
        }
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showErrorDataAndClose()
        }
    }
}
