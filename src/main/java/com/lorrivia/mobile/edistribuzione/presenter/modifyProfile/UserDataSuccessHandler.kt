/*
 * Stores the loaded user's id, contact data and account data on the presenter and in
 * GlobalUserDataHolder, then prints the data.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.GlobalUserDataHolder

/**
 * Handles successful user data response
 */
class UserDataSuccessHandler(
    private val presenter: UserDataProfilePresenterImpl
) : (User) -> Unit {
    override fun invoke(user: User) {
        // !! throws on a null userId or contactData, and the fields after it are then left unset.
        presenter.userID = user.data.userId!!
        presenter.contactData = user.data.contactData!!
        presenter.accountData = if (user.data.accountData != null) user.data.accountData!! else null
        GlobalUserDataHolder.globalGetUserDataResponse = user.data
        presenter.view.printData(user.data)
    }
}
