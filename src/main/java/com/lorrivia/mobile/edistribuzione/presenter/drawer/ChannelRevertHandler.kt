/*
 * No-argument callback that reports a failed channel toggle and puts its switch back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import config.NotificationChannel

class ChannelRevertHandler(
    private val presenter: DrawerPresenter,
    private val channel: NotificationChannel,
    private val newState: Boolean
) : Function0<Unit>{
    override fun invoke() {
        // Passing !newState restores the value the switch had before the toggle.
        presenter.view.showErrorAndSetSwitchToPreviousState(
            channel,
            !newState
        )
    }
}
