/*
 * Once the user is available, passes the drawer list item fixed at construction, together with
 * that user, to the view's selection handler.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.DrawerMainListItemView

class DrawerItemSelectHandler(
    private val presenter: DrawerMainPresenterImpl,
    private val drawerMainListItemView: DrawerMainListItemView,
) : Function1<User, Unit> {
    override fun invoke(it: User) {
        presenter.view.onDrawerItemSelection(drawerMainListItemView, it)
    }
}
