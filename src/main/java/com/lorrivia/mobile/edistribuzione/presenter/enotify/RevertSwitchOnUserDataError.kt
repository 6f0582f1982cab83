/*
 * Parameterless callback that shows an error and restores the channel switch to !enabled when a
 * user-data step fails.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import config.NotificationChannel

internal class RevertSwitchOnUserDataError(
    private val presenter: ENotifyPresenter,
    private val channel: NotificationChannel,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.view.showErrorAndSetSwitchToPreviousState(channel, !enabled)
    }
}
