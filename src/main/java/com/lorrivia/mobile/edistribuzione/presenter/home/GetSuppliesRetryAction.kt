/*
 * Retry callback that calls executeGetSupplies for the stored user with false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.User

class GetSuppliesRetryAction(
    private val presenter: HomePresenter2,
    private val user: User
) : Function0<Unit> {
    override fun invoke() {
        presenter.executeGetSupplies(user, false)
    }
}
