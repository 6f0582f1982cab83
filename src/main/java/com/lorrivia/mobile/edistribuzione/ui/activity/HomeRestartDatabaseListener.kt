package com.lorrivia.mobile.edistribuzione.ui.activity

import view.goToSplash
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener
import app.database.DatabaseRestarter

/**
 * Restarts the database and goes back to the splash screen when the popup is accepted.
 */
class HomeRestartDatabaseListener(
    private val activity: HomeActivity
) : AcceptedListener {

    /**
     * The database is restarted before leaving for the splash screen, as in the splash variant.
     */
    override fun onAccepted() {
        DatabaseRestarter.restartDatabase(activity)
        activity.goToSplash(true)
    }
}
