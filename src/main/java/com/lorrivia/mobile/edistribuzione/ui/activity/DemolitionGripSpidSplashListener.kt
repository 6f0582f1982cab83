/*
 * Implements the accept callback: when the user accepts, the given activity is sent to the splash
 * screen with true.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener
import view.goToSplash

class DemolitionGripSpidSplashListener  (private val activity: DemolitionGripSPIDActivity) : AcceptedListener {
    override fun onAccepted() {
        activity.goToSplash(true)
    }
}
