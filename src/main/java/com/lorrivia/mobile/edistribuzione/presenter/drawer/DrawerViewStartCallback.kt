/*
 * Receives the subscriptions response for a user and forwards it to the view. The start flag
 * decides whether the view treats it as the initial drawer start or as a refresh of values.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import app.model.User
import app.response.GetSubscriptionsENotifyResponse

class DrawerViewStartCallback (
    private val start: Boolean,
    private val presenter: DrawerPresenter,
    private val user: User,
) : Function1<GetSubscriptionsENotifyResponse, Unit> {
    override fun invoke(p1: GetSubscriptionsENotifyResponse) {
        if (start)
            presenter.view.onViewStart(user, p1)
        else
            presenter.view.onGetValues(user, p1)
    }
}
