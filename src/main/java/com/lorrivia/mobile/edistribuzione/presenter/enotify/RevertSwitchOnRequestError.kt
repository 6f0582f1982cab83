/*
 * Parameterless callback that shows an error and sets the channel switch back to !enabled, the
 * state before the request.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import config.NotificationChannel

class RevertSwitchOnRequestError(
    private val presenter: ENotifyPresenter,
    private val channel: NotificationChannel,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.view.showErrorAndSetSwitchToPreviousState(channel, !enabled)
    }
}
