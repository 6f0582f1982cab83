package com.lorrivia.mobile.edistribuzione.presenter.drawer

import config.NotificationChannel2

class SwitchRevertOnSaveError(
    private val presenter: DrawerPresenter,
    private val channel: NotificationChannel2,
    private val newState: Boolean
) : Function0<Unit>{
    override fun invoke() {
        // Passes !newState, which is the switch value before the toggle.
        presenter.view.showErrorAndSetSwitchToPreviousState(
            channel,
            !newState
        )
    }
}
