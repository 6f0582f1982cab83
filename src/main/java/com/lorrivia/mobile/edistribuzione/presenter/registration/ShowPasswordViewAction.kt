/*
 * Success callback that ignores the saved user and opens the password view with the stored code.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.User

class ShowPasswordViewAction(private val presenter: RegistrationPresenter, private val code: String) : (User) -> Unit {

    override fun invoke(user: User) {
        presenter.view.showPasswordView(code)
    }
}
