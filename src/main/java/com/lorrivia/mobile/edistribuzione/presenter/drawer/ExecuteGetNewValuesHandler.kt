/*
 * User callback that asks the presenter to fetch new values, with the flag set to true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import app.model.User

class ExecuteGetNewValuesHandler(private val presenter: DrawerPresenter) : Function1<User, Unit> {
    override fun invoke(user: User) {
        presenter.executeGetNewValues(
            user,
            true
        )
    }
}
