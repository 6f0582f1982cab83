/*
 * On any error, discards the throwable and reruns the presenter's get-supplies step for the same
 * user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.User

class GetSuppliesErrorHandler(private val presenter: SplashPresenter, private val user: User): Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        presenter.executeGetSupplies(user)
    }
}
