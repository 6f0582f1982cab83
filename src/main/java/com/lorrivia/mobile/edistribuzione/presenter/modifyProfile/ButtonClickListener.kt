package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

/** Callback
 *  Method that calls the executeGetCommon method, passing the specific provincia
 */
class ButtonClickListener(
    private val presenter: ModifyProfilePresenter,
    private val provincia: String

) : (User) -> Unit {
    /**
     * The provincia is captured at creation and passed on with the user loaded later.
     */
    override fun invoke(user: User) {
        presenter.executeGetCommon(provincia, user)
    }

}
