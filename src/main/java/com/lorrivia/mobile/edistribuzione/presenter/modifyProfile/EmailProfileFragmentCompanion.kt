/*
 * User callback that moves the profile flow on by passing the received user to
 * presenter.executeGetSigla.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

class EmailProfileFragmentCompanion(

    private val presenter: ModifyProfilePresenter
) : (User) -> Unit {

    override fun invoke(user: User) {
        presenter.executeGetSigla(user)
    }
}
