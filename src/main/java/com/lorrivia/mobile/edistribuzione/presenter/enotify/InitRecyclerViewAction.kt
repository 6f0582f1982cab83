package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.User
import app.response.GetSubscriptionsENotifyResponse

/** Success callback of the subscriptions request: hides the loading and shows the services. */
class InitRecyclerViewAction(private val presenter: TelegramSubscriptionPresenter, private val user: User) :
    (GetSubscriptionsENotifyResponse) -> Unit {

    override fun invoke(response: GetSubscriptionsENotifyResponse) {
        presenter.view.hideLoading()
        // With a null services list initRecyclerView is not called, so only the loading is hidden.
        response.services?.let { services ->
            presenter.view.initRecyclerView(user, services)
        }
    }
}
