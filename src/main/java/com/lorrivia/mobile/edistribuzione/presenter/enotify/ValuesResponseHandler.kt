/*
 * Forwards a subscriptions response to the view, choosing the entry point by the start flag.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.User
import app.response.GetSubscriptionsENotifyResponse

class ValuesResponseHandler(
    private val start: Boolean,
    private val presenter: ENotifyPresenter,
    private val user: User
) : (GetSubscriptionsENotifyResponse) -> Unit {
    override fun invoke(response: GetSubscriptionsENotifyResponse) {
        // A true start calls onViewStart for the initial load; false calls onGetValues for a later
        // refresh.
        if (start) {
            presenter.view.onViewStart(user, response)
        } else {
            presenter.view.onGetValues(user, response)
        }
    }
}
