/*
 * Passes drawer open and close events to whatever fragment occupies the preferences drawer
 * container. Only a DrawerPrefsFragment is notified; an empty container or another fragment type
 * is ignored. onShow(true) and onShow(false) let the fragment track whether it is on screen.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.DrawerPrefsFragment
import com.google.android.material.navigation.NavigationView

/**
 * DrawerListener that tells the DrawerPrefsFragment when the preferences drawer is shown or hidden.
 */
class HomeDrawerListener(
    private val activity: HomeActivity
) : DrawerLayout.DrawerListener{
    /**
     * Any drawer closing sends onShow(false), without checking which drawer was closed.
     */
    override fun onDrawerClosed(drawerView: View) {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_drawer_prefs)

        if (fragment != null && fragment is DrawerPrefsFragment) {
            fragment.onShow(false)
        }
    }

    override fun onDrawerOpened(drawerView: View) {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_drawer_prefs)

        if (fragment != null && fragment is DrawerPrefsFragment) {
            // The callback fires for every drawer in the layout, so onShow(true) is sent only when
            // the preferences navigation view is the visible one.
            if (activity.findViewById<DrawerLayout>(ViewIdentifiers.drawer).isDrawerVisible(activity.findViewById<NavigationView>(
                    ViewIdentifiers.navigation_view_prefs))) {
                fragment.onShow(true)
            }
        }
    }

    /**
     * Slide progress and drag-state changes are not used.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    override fun onDrawerStateChanged(newState: Int) {

    }
}
