/*
 * Creates a HomeWelcomeNoPODFragment with an empty arguments Bundle attached, so its arguments are
 * never null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.os.Bundle

object HomeWelcomeNoPODFragmentFactory {

    fun newInstance(): HomeWelcomeNoPODFragment {
        val fragment = HomeWelcomeNoPODFragment()
        val args = Bundle()
        fragment.arguments = args

        return fragment
    }


}
