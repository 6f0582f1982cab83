/*
 * Stores the received user on the presenter, then shows the start views for that stored user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import app.model.User

class StartViewsUserHandler(private val presenter: PodSelectionPresenter) : (User) -> Unit {

    override fun invoke(user: User) {
        presenter.user = user
        presenter.view!!.showStartViews(presenter.user)
    }

}
