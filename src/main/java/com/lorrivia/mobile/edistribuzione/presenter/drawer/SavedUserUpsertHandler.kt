/*
 * Success callback that runs after the user is saved. It passes the saved user to the presenter's
 * upsert-all step, together with the stored channel, requested state and subscriptions.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import config.NotificationChannel
import app.model.User
import app.response.GetSubscriptionsENotifyResponse

class SavedUserUpsertHandler(
    private val presenter: DrawerPresenter,
    private val channel: NotificationChannel,
    private val newState: Boolean,
    private val getSubs: GetSubscriptionsENotifyResponse,
) : Function1<User, Unit> {
    override fun invoke(p1: User) {
        presenter.executeUpsertAll(
            channel,
            newState,
            p1,
            getSubs
        )
    }
}
