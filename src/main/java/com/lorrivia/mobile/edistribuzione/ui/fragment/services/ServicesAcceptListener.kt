/*
 * When acceptance fires, opens the home page through Navigator with a FeedbackLaunch built from
 * the fragment's activity, which must still be attached.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.services

import app.launch.FeedbackLaunch
import app.navigation.Navigator
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener

class ServicesAcceptListener(private val fragment: ServicesFragment) : AcceptedListener {

    override fun onAccepted() {
        val feedback = FeedbackLaunch(fragment.requireActivity())
        Navigator.openHomePage(feedback)
    }

}
