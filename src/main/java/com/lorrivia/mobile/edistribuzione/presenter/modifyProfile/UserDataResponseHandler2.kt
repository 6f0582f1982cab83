/*
 * Accepts a profile response only when result is "OK": it copies id, contact and account data onto
 * the presenter, then saves the current user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User
import app.response.GetUserDataResponse

class UserDataResponseHandler2(
    private val presenter: ModifyProfilePresenter,
    private val user: User
) :
    (GetUserDataResponse) -> Unit {
    override fun invoke(response: GetUserDataResponse) {
        if (response.result == "OK") {
            // All three fields are asserted non-null, so any missing one throws before
            // executeSaveCurrentUser runs.
            presenter.userID = response.userId!!
            presenter.contactData = response.contactData!!
            presenter.accountData = response.accountData!!
            presenter.executeSaveCurrentUser(user, response)

        } else {
            presenter.view.showGenericError()
        }
    }
}
