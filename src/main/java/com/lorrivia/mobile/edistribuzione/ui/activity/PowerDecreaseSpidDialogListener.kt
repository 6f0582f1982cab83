package com.lorrivia.mobile.edistribuzione.ui.activity

import view.goToSplash
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener

/**
 * Goes back to the splash screen when the popup is accepted.
 */
class PowerDecreaseSpidDialogListener(
    private val activity: PowerDecreaseSPIDActivity
): AcceptedListener {

    /**
     * Uses the single-argument goToSplash, with no second flag.
     */
    override fun onAccepted() {
        activity.goToSplash(true)
    }
}
