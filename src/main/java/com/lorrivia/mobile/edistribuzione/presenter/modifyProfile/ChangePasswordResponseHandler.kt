/*
 * Handles the API response to a password change. A success result opens the profile menu on the
 * presenter's view. Otherwise the first error code picks the message to show.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.ApiResponse
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class ChangePasswordResponseHandler<
        ExecuteUserDataFunctionType : ChangePasswordPresenterImpl
>(
    private val presenter: ExecuteUserDataFunctionType
) : (ApiResponse) -> Unit {
    @Override
    override fun invoke(userProfileResponse: ApiResponse) {
        if (DemolitionGripHelpers.resultContains(userProfileResponse, "it", "OK")) {
            presenter.view.openProfileMenu()
        } else {
            // Only the first error is read. A null or empty errors list gives a null code, which
            // falls to the generic error. Codes 0103, 0203 and 0508 share the err_changepwd_0210
            // text, and 0505 shows a fixed literal instead of a string resource.
            when (userProfileResponse.errors?.firstOrNull()?.code) {
                "0103", "0203" -> presenter.view.showError(
                    presenter.context.getString(R.string.err_changepwd_0210)
                )

                "0302" -> presenter.view.showError(
                    presenter.context.getString(
                        R.string.err_changepwd_0302
                    )
                )

                "0405" -> presenter.view.showError(presenter.context.getString(R.string.err_reset_psw_code_0K02))
                "0505" -> presenter.view.showError("La vecchia password non è valida.")
                "0508" -> presenter.view.showError(
                    presenter.context.getString(
                        R.string.err_changepwd_0210
                    )
                )

                else -> presenter.view.showGenericError()
            }
        }
    }
}
