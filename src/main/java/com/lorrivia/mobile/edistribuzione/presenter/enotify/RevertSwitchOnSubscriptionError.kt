package com.lorrivia.mobile.edistribuzione.presenter.enotify

import config.NotificationChannel2

class RevertSwitchOnSubscriptionError(
    private val presenter: ENotifyPresenter,
    private val channel: NotificationChannel2,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        // A failed subscription change puts the switch back to !enabled, its state before the
        // toggle.
        presenter.view.showErrorAndSetSwitchToPreviousState(channel, !enabled)
    }
}
