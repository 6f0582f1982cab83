package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener
import app.launch.FeedbackLaunch
import app.navigation.Navigator

/**
 * Crea un listener che porta alla home page.
 *
 * @param fragment fragment chiamante
 * */
internal class MainModifyHomePageListener(
    private val fragment: MainModifyMenuFragment
) : AcceptedListener {
    /**
     * Needs an attached fragment, since requireActivity throws once it is detached.
     */
    override fun onAccepted() = Navigator.openHomePage(
        FeedbackLaunch(fragment.requireActivity())
    )
}
