/*
 * A (User) -> Unit callback that ignores the user it receives and shows the password view with the
 * code fixed at construction.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.User

class ShowPasswordLambda(private val presenter: FullRegistrationPresenter, private val code: String) : (User) -> Unit {
    override fun invoke(userInformation: User) {
        presenter.view.showPasswordView(code)
    }
}
