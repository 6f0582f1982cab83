package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

/**
 * Handles the invocation of profile menu.
 *
 * @param presenter The UserDataProfilePresenterImpl instance.
 *
 */
class UserProfileAltMenuHandler(private val presenter: UserDataProfilePresenterImpl) : (User) -> Unit {
    override fun invoke(result: User) {
        // The User result is unused, and the profile menu always opens.
        presenter.view.openProfileMenu()
    }
}
