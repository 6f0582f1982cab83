package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

/**
 * Handles the invocation of profile menu.
 *
 * @param presenter The ModifyProfileCommunePresenterImpl instance.
 *
 */
class UserProfileMenuHandler(private val presenter: ModifyProfileCommunePresenterImpl) : (User) -> Unit {
    override fun invoke(result: User) {
        // The User result is ignored, and the menu always opens.
        presenter.view.openProfileMenu()
    }
}
