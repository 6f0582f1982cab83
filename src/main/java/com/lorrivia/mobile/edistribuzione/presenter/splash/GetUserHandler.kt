/*
 * Ignores the delivered user and asks the presenter to run its get-user step.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.User

class GetUserHandler(val presenter: SplashPresenter) : Function1<User, Unit> {
    override fun invoke(user: User) {
        presenter.executeGetUser()
    }
}
