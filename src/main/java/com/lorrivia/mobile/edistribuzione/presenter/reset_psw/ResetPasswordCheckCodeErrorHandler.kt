/*
 * Failure callback for the reset password code check. It records the error on Crashlytics under a
 * fixed request name, then lets the presenter or the view report it.
 */
package com.lorrivia.mobile.edistribuzione.presenter.reset_psw

import app.model.ResetPswCheckCode
import retrofit2.HttpException

/**
 *
 * Handles the failure of the reset password code check request.
 *
 */
class ResetPasswordCheckCodeErrorHandler(
    private val presenter: ResetPswCodePresenterImpl,
    private val resetPswCheckCode: ResetPswCheckCode
    ): (Throwable) -> Unit
{
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "RESET_PASSWORD-VERIFICA_OTP")
        if (error is HttpException) {
            presenter.crashlytics.recordException(Exception("Error code " + error.code() + " for request " + "RESET_PASSWORD-VERIFICA_OTP"))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request " + "RESET_PASSWORD-VERIFICA_OTP"))
        }

        // The generic error is the fallback used only when checkAndDisplayNetworkError returns
        // false.
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showGenericError()
        }
    }

}
