/*
 * Handles a failed SET_PROFILE call by recording it in Crashlytics, with the HTTP status when the
 * error is an HttpException, and then choosing what the user sees.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.StringHelper
import app.model.UpdateUserData
import retrofit2.HttpException

class UpdateProfileErrorHandler(private val presenter: ContactProfilePresenterImpl, private val updateUserData: UpdateUserData) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "SET_PROFILE")
        if (error is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(error, StringBuilder("Error code "), " for request SET_PROFILE")))
        }
        else {
            StringHelper.recordException("Error for request SET_PROFILE", presenter.crashlytics)
        }
        // Handling stops at the first check that returns true: the token flow check runs first,
        // then the network error check, and the generic error is shown only if both return false.
        if (!presenter.controlTokenFlow(error)) {
            if (!presenter.checkAndDisplayNetworkError(error)){
                presenter.view.showGenericError()
            }
        }
    }
}
