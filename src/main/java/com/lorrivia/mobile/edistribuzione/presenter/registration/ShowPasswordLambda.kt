package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.User
import app.view2.ExistsCodeView

/**
 * Ignores the received user and opens the password view for the stored code.
 */
class ShowPasswordLambda(private val presenter: FullRegistrationPresenter, private val code: String) : (User) -> Unit {
    override fun invoke(userInformation: User) {
        (presenter.view as ExistsCodeView).showPasswordView(code)
    }
}
