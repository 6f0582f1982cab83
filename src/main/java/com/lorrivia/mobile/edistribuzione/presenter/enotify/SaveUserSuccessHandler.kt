/*
 * Runs after the user is saved and continues the toggle, passing the saved user, the subscriptions
 * response, the channel and the type on to the presenter.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.User
import app.response.GetSubscriptionsENotifyResponse
import config.NotificationChannel

internal class SaveUserSuccessHandler(
    private val enabled: Boolean,
    private val presenter: ENotifyPresenter,
    private val getSubs: GetSubscriptionsENotifyResponse,
    private val channel: NotificationChannel,
    private val type: String
) : (User) -> Unit {
    override fun invoke(savedUser: User) {
        // enabled true adds the subscription and false removes it; in both cases enabled is
        // forwarded unchanged.
        if (enabled) {
            presenter.addSubscription(savedUser, getSubs, channel, type, enabled)
        } else {
            presenter.removeSubscription(savedUser, getSubs, channel, type, enabled)
        }
    }
}
