/*
 * Ignores the error and calls executeGetSupplies again for the user with false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.User

class GetSuppliesFallbackHandler(
    private val presenter: HomePresenter2,
    private val user: User
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.executeGetSupplies(user, false)
    }
}
