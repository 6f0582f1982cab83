package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener

/**
 * Opens the first data entry page when the popup is accepted.
 */
class FocOpenFirstPageListener(
    private val activity: FOCActivity
) : AcceptedListener {


    /**
     * Runs only when the popup is accepted; the activity chooses the page.
     */
    override fun onAccepted() {
        activity.openFirstPageInsertData(null, null)
    }

}
