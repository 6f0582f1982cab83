/*
 * Failure callback for the UTENTE_FULL-REGISTRAZIONE1 request: it tags Crashlytics with that
 * method name, then records the error, with HTTP code detail when it is an HttpException and a
 * fixed message otherwise, before choosing what the user sees.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.RegisterFullRequest
import app.model.StringHelper
import retrofit2.HttpException

class RegisterFullErrorHandler(
    private val presenter: FullRegistrationNoExistSetPswPresenterImpl,
    private val registerFull: RegisterFullRequest
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "UTENTE_FULL-REGISTRAZIONE1")
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.buildHttpErrorMessage(
                        throwable,
                        StringBuilder("Error code "),
                        " for request UTENTE_FULL-REGISTRAZIONE1"
                    )
                )
            )
        } else {
            StringHelper.recordException("Error for request UTENTE_FULL-REGISTRAZIONE1", presenter.crashlytics)
        }
        // Order matters because && short-circuits: when controlTokenFlow returns true the network
        // check is never called, and the generic error appears only when both return false.
        if (!presenter.controlTokenFlow(throwable) && !presenter.checkAndDisplayNetworkError(
                throwable
            )
        ) {
            presenter.view.showGenericError()
        }
    }
}
