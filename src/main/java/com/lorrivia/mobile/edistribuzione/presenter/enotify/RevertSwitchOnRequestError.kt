package com.lorrivia.mobile.edistribuzione.presenter.enotify

import config.NotificationChannel2

class RevertSwitchOnRequestError(
    private val presenter: ENotifyPresenter,
    private val channel: NotificationChannel2,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        // A failed request restores the switch to !enabled, its state before the toggle.
        presenter.view.showErrorAndSetSwitchToPreviousState(channel, !enabled)
    }
}
