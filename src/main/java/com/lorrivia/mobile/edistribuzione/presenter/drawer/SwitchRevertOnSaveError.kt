/*
 * No-argument callback used when saving the user fails. It shows an error and puts the channel
 * switch back to !newState.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import config.NotificationChannel

class SwitchRevertOnSaveError(
    private val presenter: DrawerPresenter,
    private val channel: NotificationChannel,
    private val newState: Boolean
) : Function0<Unit>{
    override fun invoke() {
        presenter.view.showErrorAndSetSwitchToPreviousState(
            channel,
            !newState
        )
    }
}
