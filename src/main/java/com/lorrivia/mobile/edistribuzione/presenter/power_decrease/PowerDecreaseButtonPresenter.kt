package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import android.widget.Button
import app.view2.NotifyErrorView
import persistence.Persistence
import base.BasePresenter
import model.PowerDecreaseButtonModel

/**
 * MVP base presenter with [PowerDecreaseButtonModel] model to retrieve the save button clickable status.
 */
class PowerDecreaseButtonPresenter(view: NotifyErrorView, persistence: Persistence) :
    BasePresenter<NotifyErrorView>(view, persistence, PowerDecreaseButtonModel()),
    PowerDecreaseThirdPageFragmentPresenter {

    /**
     * Set the save button clickable status.
     * @param isPhoneOK status of the phone.
     * @param button save [Button].
     */
    override fun disableOrEnableButton(isPhoneOK: Boolean, button: Button) {
        // Only the phone check decides the state, so a failed check disables the button even when
        // other fields are filled.
        button.isEnabled = isPhoneOK
    }
}
