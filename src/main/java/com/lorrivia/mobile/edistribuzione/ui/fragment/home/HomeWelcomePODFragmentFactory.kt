/*
 * Creates a HomeWelcomePODFragment with an empty arguments Bundle attached, so its arguments are
 * never null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.os.Bundle

object HomeWelcomePODFragmentFactory {


    fun newInstance(): HomeWelcomePODFragment {
        val fragment = HomeWelcomePODFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }


}
