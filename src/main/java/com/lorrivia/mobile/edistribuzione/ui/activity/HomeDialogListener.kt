package com.lorrivia.mobile.edistribuzione.ui.activity

import view.goToSplash
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener

/**
 * Goes back to the splash screen when the popup is accepted.
 */
class HomeDialogListener(
    private val activity: HomeActivity
) : AcceptedListener {

    /**
     * Goes to splash with only the first flag, and does not restart the database.
     */
    override fun onAccepted() {
        activity.goToSplash(true)
    }
}
