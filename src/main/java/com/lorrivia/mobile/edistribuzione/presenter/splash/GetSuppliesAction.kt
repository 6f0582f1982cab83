/*
 * Zero-argument callback that runs the presenter's get-supplies step for the captured user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.User

class GetSuppliesAction(private val presenter: SplashPresenter, private val user: User) : Function0<Unit> {
    override fun invoke() {
        presenter.executeGetSupplies(user)
    }
}
