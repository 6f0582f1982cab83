/*
 * Success callback for the reset password code check. A result matching "it" and "OK" opens the
 * set-password page with the code given to the constructor. Any other result is mapped from its
 * first error code to a message on the view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.reset_psw

import app.model.ApiResponse
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

/**
 * Handles the result of the check of the code inserted by the user.
 * Based on the server response an error can be displayed or the set password page opened to the user
 */
class ResetPasswordCodeResultHandler (
    private val presenter: ResetPswCodePresenterImpl,
    private val code: String
        ) : (ApiResponse) -> Unit{
    override fun invoke(response: ApiResponse) {
        // Success depends only on DemolitionGripHelpers.resultContains with "it" and "OK", and the
        // user's code is passed on unchanged.
        if (DemolitionGripHelpers.resultContains(response,"it", "OK")) {
            presenter.view.openFullRegistrationSetPassword(code)
        } else {
            // Only the first error is examined, and a null or empty errors list gives a null code
            // that falls to the generic error. Several codes share a message: "0303" and "0310"
            // both show the blacklisted-email text, and "0103" and "TK01" both show the wrong-code
            // text.
            when (response.errors?.firstOrNull()?.code) {
                "0203" -> {
                    presenter.view.showError(presenter.context.getString(R.string.err_reset_psw_code_0203))
                }
                "0303" -> {
                    presenter.view.showError(presenter.context.getString(R.string.err_blacklisted_email))
                }
                "0310" -> {
                    presenter.view.showError(presenter.context.getString(R.string.err_blacklisted_email))
                }
                "0502" -> {
                    presenter.view.showError(presenter.context.getString(R.string.err_changepwd_0302))
                }
                "0103" -> {
                    presenter.view.showError(presenter.context.getString(R.string.message_error_wrong_code))
                }
                "K02" -> {
                    presenter.view.showError(presenter.context.getString(R.string.err_reset_psw_code_0K02))
                }
                "TK02" -> {
                    presenter.view.showError(presenter.context.getString(R.string.err_reglight_code_0404))
                }
                "TK01" -> {
                    presenter.view.showError(presenter.context.getString(R.string.message_error_wrong_code))
                }
                else -> {
                    presenter.view.showGenericError()
                }
            }
        }
    }
}
