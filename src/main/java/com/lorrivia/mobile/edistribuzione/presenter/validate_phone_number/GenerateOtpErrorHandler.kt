/*
 * Handles a failed request to generate the SMS code: it tags and records the error in the
 * presenter's crash reporter, then shows either a network error or a generic one.
 */
package com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number

import app.model.GenerateFullUserSMS
import app.model.ModelUtils
import app.view2.PhoneVerificationView
import retrofit2.HttpException

class GenerateOtpErrorHandler(
    private val presenter: ValidatePhonePresenter,
    private val generateFullUserSMS: GenerateFullUserSMS,
    private val view: PhoneVerificationView
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "VERIFICA_CELL-GENERA_OTP")
        // HTTP failures are recorded with their status code in the message; any other Throwable
        // gets only a fixed text.
        if (it is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    ModelUtils.buildErrorMessage(
                        it,
                        StringBuilder("Error code "),
                        " for request VERIFICA_CELL-GENERA_OTP"
                    )
                )
            )
        } else ModelUtils.recordError("Error for request VERIFICA_CELL-GENERA_OTP", presenter.crashlytics)
        if (!presenter.checkAndDisplayNetworkError(it)) view.showGenericError()
    }
}
