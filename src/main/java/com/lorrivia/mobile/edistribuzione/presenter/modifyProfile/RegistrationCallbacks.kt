/*
 * Error handler for the RESET_PASSWORD-CHANGE_PASSWD request. It tags and records the failure in
 * Crashlytics, with the response code for HTTP errors. It then lets the token flow, then the
 * network-error check, take the throwable before showing a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.ChangePassword
import app.model.ModelUtils
import retrofit2.HttpException

class RegistrationCallbacks<
        TimeUnit : ChangePasswordPresenterImpl
>(
    private val presenter: TimeUnit,
    private val changePassword: ChangePassword

) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // The custom key is set before the exception is recorded, so the report shows which
        // request failed.
        presenter.crashlytics.setCustomKey(
            "method_user",
            "RESET_PASSWORD-CHANGE_PASSWD"
        )
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    ModelUtils.appendResponseCodeString(
                        throwable,
                        StringBuilder("Error code "),
                        " for request RESET_PASSWORD-CHANGE_PASSWD"
                    )
                )
            )
        } else {
            ModelUtils.recordException(
                "Error for request RESET_PASSWORD-CHANGE_PASSWD",
                presenter.crashlytics
            )
        }
        // A true result from either check means that path has handled the failure, and no further
        // error is shown.
        if (!presenter.controlTokenFlow(throwable)) {
            if (!presenter.checkAndDisplayNetworkError(throwable)) {
                presenter.view.showGenericError()
            }
        }
    }

}
