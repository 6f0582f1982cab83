/*
 * Callback for a failed full registration request that reports the error to crash reporting, then
 * shows either the network error or a generic one.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.RegisterFullRequest
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Error handler for the UTENTE_FULL-REGISTRAZIONE1 request.
 */
class RegisterFullErrorHandler2(
    private val presenter: FullRegistrationPresenter,
    private val registerFull: RegisterFullRequest
) : Function1<Throwable, Unit>{

    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey(
            "method_user",
            "UTENTE_FULL-REGISTRAZIONE1"
        )
        // HTTP errors are recorded as a new Exception whose text StringHelper builds from the
        // error and the fixed prefix and suffix; any other error goes through
        // StringHelper.recordException with a fixed text.
        if (error is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.appendResponseCodeString(
                        error,
                        StringBuilder("Error code "),
                        " for request UTENTE_FULL-REGISTRAZIONE1"
                    )
                )
            )

        } else {
            StringHelper.recordException("Error for request UTENTE_FULL-REGISTRAZIONE1", presenter.crashlytics)
        }

        // No token check runs here; the generic error shows whenever checkAndDisplayNetworkError
        // returns false.
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showGenericError()
        }
    }
}
