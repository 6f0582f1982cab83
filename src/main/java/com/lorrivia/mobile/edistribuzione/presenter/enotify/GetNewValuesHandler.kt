/*
 * Adapts a callback that takes a list of delete-subscription responses: it ignores the list and
 * asks the presenter to reload values for the stored user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.User
import app.response.DeleteSubscriptionENotifyResponse

class GetNewValuesHandler(
    private val presenter: ENotifyPresenter,
    private val user: User
) :
    Function1<List<DeleteSubscriptionENotifyResponse?>, Unit> {
    override fun invoke(response: List<DeleteSubscriptionENotifyResponse?>) {
        presenter.executeGetNewValues(user)
    }
}
