/*
 * Handles acceptance on the login activity by calling goToSplash on it with both flags set to
 * true.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener
import view.goToSplash

class AppAuthAcceptedListener(private val activity: AppAuthLoginActivity) : AcceptedListener {
    override fun onAccepted() {
        activity.goToSplash(true, true)
    }
}
