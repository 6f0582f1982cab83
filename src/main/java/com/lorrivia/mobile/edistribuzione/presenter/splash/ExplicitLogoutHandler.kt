/*
 * Given a user, opens the home screen when the view reports an explicit logout, and otherwise the
 * login screen.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.User

class ExplicitLogoutHandler(private val presenter: SplashPresenter) : ((User) -> Unit) {
    override fun invoke(it: User) {
        if (presenter.view.explicitLogout()) {
            presenter.view.goToHomeScreen(it)
        } else {
            presenter.view.openLoginScreen()
        }
    }
}
