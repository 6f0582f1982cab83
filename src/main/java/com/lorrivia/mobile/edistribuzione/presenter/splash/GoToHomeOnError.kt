/*
 * Error callback that ignores the Throwable it receives and calls the view's goToHomeScreen with
 * the captured user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.User

internal class GoToHomeOnError(
    private val presenter: SplashPresenter,
    private val user: User,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.view.goToHomeScreen(user)
    }
}
