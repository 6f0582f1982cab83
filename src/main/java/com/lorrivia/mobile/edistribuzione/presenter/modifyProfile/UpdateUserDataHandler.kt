/*
 * Sends the user-data update for the resolved user with the presenter's current account data,
 * which may be null.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

class UpdateUserDataHandler(
    private val presenter: UserDataProfilePresenterImpl
) : (User) -> Unit {

    override fun invoke(user: User) {
        presenter.executeUpdateUserData(user, presenter.accountData)
    }
}
