/*
 * Success callback that passes the loaded user to the presenter's executeGetUserData, continuing
 * the splash user-loading chain.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.User

internal class UserLoadedHandler(private val presenter: SplashPresenter) : (User) -> Unit {

    override fun invoke(p1: User) {
        presenter.executeGetUserData(p1)
    }
}
