/*
 * Failure callback for the UTENTE_FULL-SET_PASSWD request: it tags Crashlytics with that method
 * name and records the throwable, with HTTP status detail when it is an HttpException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.SetPassword
import app.model.StringHelper
import retrofit2.HttpException

class SetPasswordErrorHandler(
    private val presenter: FullRegistrationNoExistSetPswPresenterImpl,
    private val setPassword: SetPassword
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "UTENTE_FULL-SET_PASSWD")
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.buildHttpErrorMessage(
                        throwable,
                        StringBuilder("Error code "),
                        " for request UTENTE_FULL-SET_PASSWD"
                    )
                )
            )
        } else {
            StringHelper.recordException("Error for request UTENTE_FULL-SET_PASSWD", presenter.crashlytics)
        }
        // Unlike RegisterFullErrorHandler, there is no token-flow check here; a network problem
        // gets the network message and anything else gets the generic error.
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
