/*
 * Receives the user and asks the commune presenter to load the provinces for that user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

/**
 * Loads provinces list
 */
class ProvincesLoadHandler(
    private val presenter: ModifyProfileCommunePresenterImpl
) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.executeGetProvinces(user)
    }
}
