/*
 * Success callback for fetching user data during a channel toggle. It stores the response in the
 * shared GlobalUserDataHolder. It then continues the toggle by asking the presenter to update user
 * data with the saved user, user agent, subscriptions, channel and requested state.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.GlobalUserDataHolder
import config.NotificationChannel
import app.model.User
import app.response.GetSubscriptionsENotifyResponse
import app.response.GetUserDataResponse

class GetUserDataSuccessHandler(
    private val presenter: DrawerPresenter,
    private val user: User,
    private val userAgent: String,
    private val getSubs: GetSubscriptionsENotifyResponse,
    private val channel: NotificationChannel,
    private val newState: Boolean,
) : Function1<GetUserDataResponse, Unit> {
    override fun invoke(p1: GetUserDataResponse) {
        GlobalUserDataHolder.globalGetUserDataResponse = p1
        presenter.executeUpdateUserDataWithUserData(
            user,
            userAgent,
            getSubs,
            channel,
            newState
        )
    }
}
