/*
 * Lets the presenter display a network error if it can; for any other failure it shows an error
 * and restores the switch to !enabled.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import config.NotificationChannel

internal class NetworkErrorRevertHandler(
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
