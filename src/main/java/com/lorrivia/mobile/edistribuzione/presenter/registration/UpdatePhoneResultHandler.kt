/*
 * Handles an ApiResponse for a user: an OK result records UPDATE_PHONE as the step still to do in
 * preferences and starts executeUpdatePrimaryPhone, while any other result turns its first error
 * code into a message.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.ApiResponse
import app.model.User
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper

class UpdatePhoneResultHandler(
    private val presenter: FullRegistrationNoExistSetPswPresenterImpl,
    private val user: User
) : (ApiResponse) -> Unit {
    override fun invoke(apiResponse: ApiResponse) {
        if (DemolitionGripHelpers.resultContains(apiResponse, "it", "OK")) {
            // The step key is written before the update call, so it is already stored even if that
            // call later fails.
            PreferencesHelper.setString(presenter.view.ctx, "KEY_STEP_TODO", "UPDATE_PHONE")
            presenter.executeUpdatePrimaryPhone(user)
        } else {
            // firstOrNull makes a null or empty error list give a null code and so the generic
            // error, unlike SaveFullUserResultHandler, which shows service-unavailable in that
            // case.
            val error = apiResponse.errors?.firstOrNull()
            // Codes 0203, 0505 and FF04 all show the invalid-password error; 0302, TK01 and TK02
            // use fixed Italian text, and 0405 uses a string resource.
            when (error?.code) {
                "0203", "0505", "FF04" -> {
                    presenter.view.showErrorPasswordInvalid()
                }
                "0302" -> {
                    presenter.view.showError("Utente non presente.")
                }
                "TK01" -> {
                    presenter.view.showError("Il codice inserito non è corretto, ti preghiamo di riprovare.")
                }
                "0405" -> {
                    presenter.view.showError(
                        presenter.context.getString(R.string.err_reset_psw_code_0K02)
                    )
                }
                "TK02" -> {
                   presenter.view.showError("Il codice inserito non è più valido, si prega di verificare e riprovare.")
                }
                else -> presenter.view.showGenericError()
            }
        }
    }
}
