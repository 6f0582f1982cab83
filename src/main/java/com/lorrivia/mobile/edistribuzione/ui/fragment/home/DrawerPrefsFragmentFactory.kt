/*
 * Creates a DrawerPrefsFragment with an empty arguments Bundle already attached.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.os.Bundle

object DrawerPrefsFragmentFactory {

    fun newInstance(): DrawerPrefsFragment {
        val fragment = DrawerPrefsFragment()
        fragment.arguments = Bundle()
        return fragment
    }


}
