/*
 * Success callback of the profile fetch for TelegramSubscriptionPresenter. It caches the response
 * in GlobalUserDataHolder first, then continues the profile update with the same user and user
 * agent that started the request.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.User
import app.response.GetUserDataResponse
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.GlobalUserDataHolder

/** Stores the fetched user data and continues with the profile update. */
class UpdateUserDataAction(
    private val presenter: TelegramSubscriptionPresenter,
    private val user: User,
    private val userAgent: String
) : (GetUserDataResponse) -> Unit {

    override fun invoke(response: GetUserDataResponse) {
        GlobalUserDataHolder.globalGetUserDataResponse = response
        presenter.executeUpdateUserDataWithUserData(user, userAgent)
    }
}
