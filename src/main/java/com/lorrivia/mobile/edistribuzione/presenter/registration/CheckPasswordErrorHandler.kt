/*
 * Error callback for the password-check request of the registration flow. It tags the failure in
 * Crashlytics under method_user and records it, adding the response code for HTTP errors. It then
 * lets the presenter try token handling, then network-error display.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.CheckPassword
import app.model.ModelUtils
import retrofit2.HttpException

class CheckPasswordErrorHandler(
    private val presenter: FullRegistrationNoExistSetPswPresenterImpl,
    private val checkPassword: CheckPassword
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "UTENTE_FULL-VERIFICA_PASSWD")
        if (error is HttpException) {
            presenter.crashlytics.recordException(
                Exception(ModelUtils.appendResponseCodeString(error, StringBuilder("Error code "), " for request UTENTE_FULL-VERIFICA_PASSWD"))
            )
        } else {
            ModelUtils.recordException("Error for request UTENTE_FULL-VERIFICA_PASSWD", presenter.crashlytics)
        }
        // The generic error is shown only when both controlTokenFlow and
        // checkAndDisplayNetworkError return false.
        if (!presenter.controlTokenFlow(error)) {
            if (!presenter.checkAndDisplayNetworkError(error)) {
                FullRegistrationNoExistSetPswPresenterImpl.getView(presenter).showGenericError()
            }
        }
    }
}
