/*
 * Routes a loaded user. With FULL access, it fetches user data when data.userId is null or empty,
 * and otherwise fetches PODs with user.data. Any other access level checks the phone number and
 * shows light mode.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.AccessLevel
import app.model.User

class UserAccessLambda(
    private val presenter: HomePresenter2
) : (User) -> Unit {
    override operator fun invoke(user: User) {
        if (user.access == AccessLevel.FULL) {
            if (user.data.userId.isNullOrEmpty()) {
                presenter.executeGetUserData(user)
            } else {
                presenter.executeGetPODs(user, user.data)
            }
        } else {
            presenter.checkPhoneNumber(user)
            presenter.view.showModeLight(user)
        }
    }
}
