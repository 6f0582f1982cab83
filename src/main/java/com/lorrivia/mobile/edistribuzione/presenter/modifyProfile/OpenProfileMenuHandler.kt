/*
 * Ignores the received User and asks the presenter's view to open the profile menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

/**
 * Apre il menu del profilo
 */
class OpenProfileMenuHandler(
    private val presenter: ContactProfilePresenterImpl
) : (User) -> Unit {
    override fun invoke(it: User) = presenter.view.openProfileMenu()
}
