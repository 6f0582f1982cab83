package com.lorrivia.mobile.edistribuzione.ui.activity

import view.goToSplash
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener

/**
 * Goes back to the splash screen when the popup is accepted.
 */
class AppAuthLoginAcceptListener(
    private val activity: AppAuthLoginActivity
) : AcceptedListener {

    /**
     * Both goToSplash flags are true here; the other splash listeners pass only one.
     */
    override fun onAccepted() {
        activity.goToSplash(true, true)
    }

}
