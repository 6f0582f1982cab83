/*
 * Success callback that hands the received user to the view's openPreviousPage.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import app.model.User

class PreviousPageOpenHandler(private val presenter: PodSelectionPresenter) : (User) -> Unit {

    override fun invoke(user: User) {
        presenter.view!!.openPreviousPage(user)
    }

}
