/*
 * Stores the received user on the presenter, then opens the login web page.
 */
package com.lorrivia.mobile.edistribuzione.presenter.app_auth_login

import app.model.User

/**
 * Handler for user data received
 */
class UserReceivedHandler(private val presenter: LoginPresenter) : (User) -> Unit {

    override fun invoke(user: User) {
        presenter.user = user
        presenter.view.openLoginWebPage()
    }
}
