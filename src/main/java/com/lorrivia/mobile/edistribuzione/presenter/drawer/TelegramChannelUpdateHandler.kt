/*
 * Decides the next step of a channel toggle once the user is loaded. Channels other than Telegram
 * go straight to the presenter's upsert-all. For Telegram, the user data is updated first, but
 * only when a Telegram contact exists or the switch is being turned off.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import config.NotificationChannel
import app.model.User
import app.response.GetSubscriptionsENotifyResponse

class TelegramChannelUpdateHandler(
    private val channel: NotificationChannel,
    private val presenter: DrawerPresenter,
    private val newState: Boolean,
    private val subscriptions: GetSubscriptionsENotifyResponse
) : Function1<User, Unit> {
    override fun invoke(user: User) {
        if (channel != NotificationChannel.TELEGRAM) {
            presenter.executeUpsertAll(
                channel,
                newState,
                user,
                subscriptions
            )
        } else {
            // Telegram channel case
            val canSubscribe = if (channel == NotificationChannel.TELEGRAM) {
                // Example: an empty or missing contattoTelegram with newState true gives 0 > 0
                // false and !newState false, so subscribing is refused. With newState false the
                // update is always allowed.
                val contactData = user.data.contactData
                (contactData?.contattoTelegram?.length ?: 0) > 0 || !newState
            } else false

            if (canSubscribe) {
                presenter.executeUpdateUserData(
                    user,
                    subscriptions,
                    channel,
                    newState
                )
            } else {
                // The view gets the error text and !newState, the switch value from before the
                // toggle.
                presenter.view.showTelegramError(
                    "Prima di sottoscrivere i servizi per il canale Telegram, è necessario inserire il contatto",
                    !newState
                )
            }
        }
    }
}
