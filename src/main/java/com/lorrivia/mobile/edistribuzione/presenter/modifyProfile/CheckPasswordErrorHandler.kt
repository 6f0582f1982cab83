/*
 * Error handler for the UTENTE_FULL-VERIFICA_PASSWD request. It first tags the failure and records
 * it in Crashlytics. It then tries the presenter's recovery paths in order and falls back to a
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.CheckPassword
import app.model.ModelUtils
import retrofit2.HttpException

class CheckPasswordErrorHandler<
        TimeUnit : ChangePasswordPresenterImpl
>(
    private val presenter: TimeUnit,
    private val checkPasswordRequest: CheckPassword
) : (Throwable) -> Unit {
    /** Error handler
     *  Method to call on error is present for the current method
     */
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "UTENTE_FULL-VERIFICA_PASSWD")
        // HTTP failures are recorded with their response code placed between the two fixed
        // fragments. Any other throwable records a fixed message instead.
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    ModelUtils.appendResponseCodeString(
                        throwable,
                        StringBuilder("Error code "),
                        " for request UTENTE_FULL-VERIFICA_PASSWD"
                    )
                )
            )
        } else {
            ModelUtils.recordException(
                "Error for request UTENTE_FULL-VERIFICA_PASSWD",
                presenter.crashlytics
            )
        }
        // Each check returns true when it has handled the throwable, so the chain stops at the
        // first match: token flow first, then network error, then the generic error.
        if (!presenter.controlTokenFlow(throwable)) {
            if (!presenter.checkAndDisplayNetworkError(throwable)) {
                presenter.view.showGenericError()
            }
        }
    }

}
