/*
 * User callback that starts the password check, passing the stored old and new passwords together
 * with the received user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

class UpdateDraftRequest<
        TimeUnit : ChangePasswordPresenterImpl
>(
    private val presenter: TimeUnit,
    private val oldPassword: String,
    private val password: String

) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.executeCheckPassword(oldPassword, password, user)
    }
}
