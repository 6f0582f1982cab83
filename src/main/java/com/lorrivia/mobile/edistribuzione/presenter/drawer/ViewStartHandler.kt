/*
 * Callback that passes the loaded user to the view's onViewStart.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import app.model.User

class ViewStartHandler(private val presenter: DrawerMainPresenterImpl) : Function1<User, Unit> {
    override fun invoke(it: User) {
        presenter.view.onViewStart(it)
    }
}
