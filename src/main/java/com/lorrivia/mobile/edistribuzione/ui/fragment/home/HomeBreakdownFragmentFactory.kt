/*
 * Creates a HomeBreakdownFragment with an empty arguments Bundle already attached.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.os.Bundle

object HomeBreakdownFragmentFactory {

    fun newInstance(): HomeBreakdownFragment {
        val fragment = HomeBreakdownFragment()
        fragment.arguments = Bundle()
        return fragment
    }
}
