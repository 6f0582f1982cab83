/*
 * Logs a failed user-data request to Crashlytics, then decides what the user sees. Every error is
 * recorded first, whatever happens afterwards; HTTP errors are wrapped in an Exception whose
 * message StringHelper builds from the error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.app_auth_login

import app.model.GetUserDataRequest
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Handler for failure in GetUserData service
 */
class GetProfileErrorHandler(private val presenter: LoginPresenter, private val getUserData: GetUserDataRequest) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_PROFILE")
        if (error is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(error,
                StringBuilder("Error code "), " for request GET_PROFILE")))
        } else {
            StringHelper.recordException("Error for request GET_PROFILE", presenter.crashlytics)
        }

        // The token flow gets first claim on the error, then the network check; only if both
        // return false does the view show an error and go home.
        if (!presenter.controlTokenFlow(error)) {
            if (!presenter.checkAndDisplayNetworkError(error)) {
                presenter.view.showErrorAndGoToHome()
            }
        }
    }
}
