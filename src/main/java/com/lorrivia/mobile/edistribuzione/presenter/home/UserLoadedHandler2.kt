/*
 * User callback that passes the loaded user on to the presenter's getUserData.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.User

class UserLoadedHandler2(private val presenter: HomePresenter2) : Function1<User, Unit> {
    override fun invoke(user: User) {
        presenter.getUserData(user)
    }
}
