/*
 * Callback for upsert-all results that discards the list and asks the presenter for new values of
 * the stored user. It passes false where ExecuteGetNewValuesHandler passes true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import app.model.User
import app.response.UpsertSubscriptionAllServicesENotifyResponse

class GetNewValuesHandler(
    private val presenter: DrawerPresenter,
    private val user: User,
) : Function1<List<UpsertSubscriptionAllServicesENotifyResponse>, Unit> {
    override fun invoke(p1: List<UpsertSubscriptionAllServicesENotifyResponse>) {
        presenter.executeGetNewValues(
            user,
            false
        )
    }
}
