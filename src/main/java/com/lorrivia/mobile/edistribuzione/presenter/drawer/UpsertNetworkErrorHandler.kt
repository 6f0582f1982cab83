/*
 * Error callback that SaveSubscriptionResultHandler passes to saveCurrentUserUseCase. A recognised
 * network error is shown by the presenter, and any other failure shows an error and reverts the
 * channel switch.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import config.NotificationChannel

class UpsertNetworkErrorHandler(
    private val presenter: DrawerPresenter,
    private val channel: NotificationChannel,
    private val newState: Boolean
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(p1))
            presenter.view.showErrorAndSetSwitchToPreviousState(
                channel,
                !newState
            )
    }
}
