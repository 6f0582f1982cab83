/*
 * Reacts to an ApiResponse: an OK result continues with executeRegisterFull using the held user,
 * password and code; otherwise it shows an error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import app.model.ApiResponse
import app.model.User

class PasswordInvalidHandler(val contract: FullRegistrationNoExistSetPswPresenterImpl, val user: User, val password: String, val code: String) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        if (DemolitionGripHelpers.resultContains(response, "it", "OK")) {
            contract.executeRegisterFull(user, password, code)
        } else {

            // Only the first error is read: 0207 gives the password error, while other codes or a
            // null or empty list give the generic one.
            if (response.errors?.firstOrNull()?.code == "0207") {
                contract.view.showErrorPasswordInvalid()
            } else {
                contract.view.showGenericError()
            }
        }
    }
}
