/*
 * Stores the loaded user's userId, contactData and accountData on the presenter, then starts the
 * view with that user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

class UserDataLoadedHandler(
    private val presenter: ModifyProfilePresenter
) : (User) -> Unit {
    override fun invoke(it: User) {
        presenter.userID = it.data.userId!!
        presenter.contactData = it.data.contactData!!
        presenter.accountData = it.data.accountData
        presenter.view.onViewStart(it)
    }
}
