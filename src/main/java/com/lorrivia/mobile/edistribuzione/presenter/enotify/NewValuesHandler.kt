/*
 * Called after an upsert succeeds; it ignores the returned list and has the presenter fetch fresh
 * values for the same user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.User
import app.response.UpsertSubscriptionENotifyResponse

class NewValuesHandler(
    private val presenter: ENotifyPresenter,
    private val user: User
) : (List<UpsertSubscriptionENotifyResponse>) -> Unit {
    override fun invoke(response: List<UpsertSubscriptionENotifyResponse>) {
        presenter.executeGetNewValues(user)
    }
}
