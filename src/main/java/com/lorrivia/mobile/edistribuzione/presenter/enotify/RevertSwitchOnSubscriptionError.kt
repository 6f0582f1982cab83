/*
 * Parameterless callback that shows an error and restores the channel switch to !enabled, undoing
 * the user's toggle.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import config.NotificationChannel

class RevertSwitchOnSubscriptionError(
    private val presenter: ENotifyPresenter,
    private val channel: NotificationChannel,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.view.showErrorAndSetSwitchToPreviousState(channel, !enabled)
    }
}
