package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

/**
 * Handles state selection and triggers the CAP fetch
 */
class StateSelectedHandler(
    private val presenter: ModifyProfileCommunePresenterImpl,
    private val state: String
) : (User) -> Unit {
    /**
     * The state is fixed at construction; the user is supplied on each call.
     */
    override fun invoke(user: User) {
        presenter.executeGetCAP(state, user)
    }
}
