/*
 * Shows the presenter's network error when checkAndDisplayNetworkError recognises the failure;
 * otherwise it shows an error and puts the channel switch back to !enabled.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import config.NotificationChannel

class NetworkErrorHandler(
    private val presenter: ENotifyPresenter,
    private val channel: NotificationChannel,
    private val enabled: Boolean
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showErrorAndSetSwitchToPreviousState(channel, !enabled)
        }
    }
}
