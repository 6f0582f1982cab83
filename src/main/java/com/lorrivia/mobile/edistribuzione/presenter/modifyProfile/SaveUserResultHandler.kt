/*
 * Handles the save response: an "OK" result stores userId, contactData and accountData on the
 * presenter, then saves the current user; any other result shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User
import app.response.GetUserDataResponse

class SaveUserResultHandler(
    private val presenter: ContactProfilePresenterImpl,
    private val user: User
) : (GetUserDataResponse) -> Unit {
    override fun invoke(it: GetUserDataResponse) {
        if (it.result.equals("OK")) {
            presenter.userID = it.userId!!
            presenter.contactData = it.contactData!!
            presenter.accountData = it.accountData!!
            presenter.executeSaveCurrentUser(user, it)
        }
        else {
            presenter.view.showGenericError()
        }
    }
}
