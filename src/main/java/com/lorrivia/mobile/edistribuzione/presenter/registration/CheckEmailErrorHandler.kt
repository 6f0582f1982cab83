/*
 * Reports a failed e-mail check request to crash reporting and then picks one message for the
 * user. It sets a custom key, records an exception whose text depends on whether the error is an
 * HTTP error, then asks the presenter's token check and its network check, showing a generic error
 * only when both return false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.CheckEmail
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Error handler for the VERIFICA_EMAIL-GENERA_OTP request.
 */
class CheckEmailErrorHandler(
    private val presenter: FullRegistrationEmailPresenterImpl,
    private val checkEmail: CheckEmail
): Function1<Throwable,Unit> {

    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey(
            "method_user",
            "VERIFICA_EMAIL-GENERA_OTP"
        )

        if (error is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.appendResponseCodeString(
                        error,
                        StringBuilder("Error code "),
                        " for request VERIFICA_EMAIL-GENERA_OTP"
                    )
                )
            )

        } else {
            StringHelper.recordException("Error for request VERIFICA_EMAIL-GENERA_OTP", presenter.crashlytics)
        }
        // The token check runs first, so when it returns true the network check and the generic
        // error are both skipped.
        if (!presenter.controlTokenFlow(error)) {
            if (!presenter.checkAndDisplayNetworkError(error)) {
                presenter.view.showGenericError()
            }
        }
    }
}
