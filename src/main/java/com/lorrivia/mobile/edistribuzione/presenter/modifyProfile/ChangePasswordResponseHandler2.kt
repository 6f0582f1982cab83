/*
 * Handles the response to the step that comes before a password change. On success it calls
 * presenter.executeChangePassword with the old password, new password and user it was built with,
 * so the change request is sent only after a passing result.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.ApiResponse
import app.model.User
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class ChangePasswordResponseHandler2(
    private val presenter: ChangePasswordPresenterImpl,
    private val oldPassword: String,
    private val password: String,
    private val user: User
) : (ApiResponse) -> Unit {

    @Override
    override fun invoke(changePasswordResponse: ApiResponse) {
        if (DemolitionGripHelpers.resultContains(changePasswordResponse, "it", "OK")) {
            presenter.executeChangePassword(oldPassword, password, user)
        } else {
            // Only error code 0207 gets a specific message. Every other code, or no error at all,
            // shows the generic error.
            when (changePasswordResponse.errors?.firstOrNull()?.code) {
                "0207" -> {
                    presenter.view.showError(
                        presenter.context.getString(
                            R.string.err_changepwd_0210
                        )
                    )
                }

                else -> presenter.view.showGenericError()
            }
        }
    }
}
