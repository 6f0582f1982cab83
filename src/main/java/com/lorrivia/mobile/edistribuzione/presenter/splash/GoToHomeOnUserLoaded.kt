/*
 * Calls goToHomeScreen with the user captured at construction, not with the loadedUser it is
 * handed.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.User

internal class GoToHomeOnUserLoaded(
    private val presenter: SplashPresenter,
    private val user: User,
) : (User) -> Unit {
    override fun invoke(loadedUser: User) {
        presenter.view.goToHomeScreen(user)
    }
}
