package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.User

/**
 * Runs the e-mail check for the received user.
 *
 * @property presenter The presenter that runs the check.
 * @property email The email to be checked.
 */
class CheckEmailUserHandler(
    private val presenter: FullRegistrationEmailPresenterImpl,
    private val email: String
): Function1<User, Unit> {

    override fun invoke(user: User) {
        // The e-mail fixed at construction is checked, and the received user is passed along with
        // it.
        presenter.executeCheckEmail(email, user)
    }
}
