/*
 * Success callback of the view-start user fetch, passing the loaded user to the view's
 * onViewStart.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.User

class EmailViewStartHandler(private val presenter: FullRegistrationEmailPresenterImpl) : (User) -> Unit {

    override fun invoke(user: User) {
        presenter.view.onViewStart(user)
    }
}
