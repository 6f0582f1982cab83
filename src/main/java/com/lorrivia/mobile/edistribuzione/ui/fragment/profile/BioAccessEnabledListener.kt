package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import app.view2.NavigationHelper

/**
 * Create a listener which, once accepted, stores the biometric access flag
 * and goes back to the splash screen.
 *
 * @param fragment calling fragment
 * */
internal class BioAccessEnabledListener(
    private val fragment: MainModifyMenuFragment
) : AcceptedListener {
    override fun onAccepted() {
        PreferencesHolder.editor.putString(
            "bioAccess",
            "YES"
        )
        // Committed before goToSplash, so "bioAccess" is already stored as "YES" when navigation
        // starts.
        PreferencesHolder.editor.commit()
        NavigationHelper.goToSplash(fragment, true)
    }
}
