/*
 * Stores the received user on the presenter, then shows title and description from that stored
 * user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.User

class ShowUserTitleLambda(
    private val presenter: PodValidationPresenter
) : (User) -> Unit {
    override operator fun invoke(user: User) {
        presenter.user = user
        presenter.view.showTitleAndDescription(presenter.user)
    }

}
