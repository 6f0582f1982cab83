/*
 * Runs once the user is available and routes a channel toggle. For Telegram, it blocks the toggle
 * when the Telegram contact is an empty string; otherwise it sends the flow through the
 * presenter's user-data update. Every other channel goes straight to adding or removing the
 * subscription.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.User
import app.response.GetSubscriptionsENotifyResponse
import config.NotificationChannel

internal class SubscriptionTypeHandler(
    private val channel: NotificationChannel,
    private val presenter: ENotifyPresenter,
    private val enabled: Boolean,
    private val subs: GetSubscriptionsENotifyResponse,
    private val type: String
) : (User) -> Unit {
    override fun invoke(user: User) {
        if (channel == NotificationChannel.TELEGRAM) {
            // Only a length of exactly 0 stops here. If contactData or contattoTelegram is null,
            // the comparison is null == 0, which is false, so the flow continues.
            if (user.data.contactData?.contattoTelegram?.length == 0) {
                // !enabled is passed along with the message, so the view can put the switch back
                // to its previous state.
                presenter.view.showTelegramError(
                    "Prima di sottoscrivere i servizi per il canale Telegram, è necessario inserire il contatto",
                    !enabled
                )
                return
            }
        }

        if (channel != NotificationChannel.TELEGRAM) {
            if (enabled) {
                presenter.addSubscription(user, subs, channel, type, enabled)
            } else {
                presenter.removeSubscription(user, subs, channel, type, enabled)
            }
        } else {
            // Telegram toggles go through executeUpdateUserData instead of adding or removing
            // directly.
            presenter.executeUpdateUserData(
                user,
                subs,
                channel,
                type,
                enabled
            )
        }
    }
}
