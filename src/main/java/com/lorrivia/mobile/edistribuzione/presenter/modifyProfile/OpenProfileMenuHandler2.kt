/*
 * User callback that ignores the received user and asks the view to open the profile menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

class OpenProfileMenuHandler2(private val presenter: ModifyProfilePresenter) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.view.openProfileMenu()
    }
}
