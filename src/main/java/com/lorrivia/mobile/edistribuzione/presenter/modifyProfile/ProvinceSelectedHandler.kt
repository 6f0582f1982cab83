/*
 * Once the user is available, asks the commune presenter to fetch the communes for the province
 * given at construction.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

/**
 * Handles province selection
 */
class ProvinceSelectedHandler(
    private val presenter: ModifyProfileCommunePresenterImpl,
    private val province: String
) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.executeGetCommune(province, user)
    }
}
