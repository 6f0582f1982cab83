/*
 * Success callback of the set-password flow that routes the loaded user onward. When the stored
 * KEY_STEP_TODO equals "UPDATE_PHONE", the presenter updates the primary phone. Any other value
 * makes it check the password and code this handler holds.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.User
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper

class PasswordCheckSuccessHandler(
    private val presenter: FullRegistrationNoExistSetPswPresenterImpl,
    private val password: String,
    private val code: String
) : (User) -> Unit {

    override fun invoke(user: User) {
        // The pending step decides whether the phone is updated or the password is checked
        if (PreferencesHelper.getString(
                FullRegistrationNoExistSetPswPresenterImpl.getView(presenter).ctx,
                "KEY_STEP_TODO",
                ""
            ) == "UPDATE_PHONE"
        ) {
            presenter.executeUpdatePrimaryPhone(user)
        } else {
            presenter.executeCheckPassword(user, password, code)
        }
    }
}
