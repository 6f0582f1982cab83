package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

/** Callback
 *  Method that calls the executeGetCAP method, passing the specific istat code
 */
class AddDraftSuccessCallback3(
    private val presenter: ModifyProfilePresenter,
    private val istat: String
) : (User) -> Unit {
    /**
     * The istat code is captured at creation and passed on with the user loaded later.
     */
    override fun invoke(user: User) {
        presenter.executeGetCAP(istat, user)
    }

}
