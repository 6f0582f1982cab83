/*
 * Parameterless callback run when saving fails; it shows an error and returns the channel switch
 * to !enabled.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import config.NotificationChannel

class RevertSwitchOnSaveError(
    private val presenter: ENotifyPresenter,
    private val channel: NotificationChannel,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.view.showErrorAndSetSwitchToPreviousState(channel, !enabled)
    }
}
