/*
 * Builds a PODListFragment with an empty argument Bundle attached, passing it no parameters.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import android.os.Bundle

object PODListFactory {

    fun newInstance(): PODListFragment {
        val fragment = PODListFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }
}
