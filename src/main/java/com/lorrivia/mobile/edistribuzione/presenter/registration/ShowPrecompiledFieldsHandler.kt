package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.User

/**
 * Shows the precompiled fields for the received user.
 */
class ShowPrecompiledFieldsHandler(
    private val presenter: FullRegistrationPresenter
) : Function1<User, Unit> {

    override fun invoke(user: User) {
        // The received user is handed straight to the view.
        presenter.view.showPrecompiledFields(user)
    }

}
