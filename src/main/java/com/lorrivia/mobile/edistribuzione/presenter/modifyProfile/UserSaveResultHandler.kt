package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User
import app.response.GetUserDataResponse

/**
 * Handles the retrieved user data: stores it in the presenter and saves the current user.
 *
 * @param presenter The ModifyProfileCommunePresenterImpl instance.
 *
 */
class UserSaveResultHandler(private val presenter: ModifyProfileCommunePresenterImpl,
                            private val user: User
) : (GetUserDataResponse) -> Unit {

    override fun invoke(result: GetUserDataResponse) {
        if (result.result.equals("OK", true)) {
            // Each !! throws if an OK response lacks that field, and any field assigned before the
            // throw stays set. All three are stored before executeSaveCurrentUser runs.
            presenter.userID = result.userId!!
            presenter.contactData = result.contactData!!
            presenter.accountData = result.accountData!!
            presenter.executeSaveCurrentUser(user, result)
        } else {
            presenter.view.showGenericError()
        }
    }
}
