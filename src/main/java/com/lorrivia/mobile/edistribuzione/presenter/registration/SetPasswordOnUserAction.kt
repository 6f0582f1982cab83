/*
 * Success callback that receives a User and passes it, together with the stored password and code,
 * to executeSetPassword.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.User

class SetPasswordOnUserAction(
    private val presenter: FullRegistrationNoExistSetPswPresenterImpl,
    private val password: String,
    private val code: String
) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.executeSetPassword(user, password, code)
    }
}
