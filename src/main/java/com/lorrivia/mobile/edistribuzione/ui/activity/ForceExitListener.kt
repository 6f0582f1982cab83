package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener

/**
 * Accepting the rooted-device popup closes every screen of the app.
 */
class ForceExitListener(private val activity: SplashActivity) : AcceptedListener {
    override fun onAccepted() {
        activity.finishAffinity()
    }
}
