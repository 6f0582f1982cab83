/*
 * Opens the home page when the user accepts, launching it from the activity that hosts the given
 * communications-and-documents list fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.services

import app.launch.FeedbackLaunch
import app.navigation.Navigator
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener

internal class HomeNavigationCallback(private val fragment: ServicesCommunicationsAndDocumentsListFragment) : AcceptedListener {

    override fun onAccepted() {
        Navigator.openHomePage(FeedbackLaunch(fragment.requireActivity()))
    }

}
