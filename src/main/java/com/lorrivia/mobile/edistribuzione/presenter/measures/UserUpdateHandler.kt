/*
 * Callback that replaces the presenter's current user with each user it receives.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.model.User

internal class UserUpdateHandler(
        private val presenter: MeasuresPresenter
) : ((User) -> Unit) {

    override fun invoke(it: User) {
        presenter.user = it

    }
}
