/*
 * Stores the loaded user on the presenter, then shows the register view, so getUser works from
 * then on.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.User

class UserLoadedHandler(private val presenter: RegistrationUserPresenter) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.user = user
        presenter.view.showRegister()
    }
}
