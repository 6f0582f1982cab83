/*
 * Receives fresh user data during a toggle, publishes it through GlobalUserDataHolder, then
 * continues the update through the presenter with the same user, user agent, subscriptions,
 * channel, type and enabled flag.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.User
import app.response.GetSubscriptionsENotifyResponse
import app.response.GetUserDataResponse
import config.NotificationChannel
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.GlobalUserDataHolder

class UserDataUpdateHandler(
    private val presenter: ENotifyPresenter,
    private val user: User,
    private val userAgent: String,
    private val getSubs: GetSubscriptionsENotifyResponse,
    private val channel: NotificationChannel,
    private val type: String,
    private val enabled: Boolean
) : (GetUserDataResponse) -> Unit {
    override fun invoke(response: GetUserDataResponse) {
        // The response is stored before the presenter call, so it is already set when
        // executeUpdateUserDataWithUserData runs.
        GlobalUserDataHolder.globalGetUserDataResponse = response

        presenter.executeUpdateUserDataWithUserData(
            user,
            userAgent,
            getSubs,
            channel,
            type,
            enabled
        )
    }
}
