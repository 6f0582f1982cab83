/*
 * No-argument callback that calls the presenter's view goToHomeScreen with the user captured at
 * construction.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.User

internal class GoToHomeFallback(
    private val presenter: SplashPresenter,
    private val user: User,
) : () -> Unit {
    override fun invoke() {
        presenter.view.goToHomeScreen(user)
    }
}
