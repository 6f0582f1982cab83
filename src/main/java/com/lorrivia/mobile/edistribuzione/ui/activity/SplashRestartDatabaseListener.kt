package com.lorrivia.mobile.edistribuzione.ui.activity

import view.goToSplash
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener
import app.database.DatabaseRestarter

/**
 * Restarts the database and goes back to the splash screen when the popup is accepted.
 */
class SplashRestartDatabaseListener(
    private val activity: SplashActivity
) : AcceptedListener {

    /**
     * The database is restarted first, before the splash screen is reopened.
     */
    override fun onAccepted() {
        DatabaseRestarter.restartDatabase(activity)
        activity.goToSplash(true)
    }
}
