/*
 * Builds a PODFilterRegionFragment with an empty argument Bundle, so it is created without any
 * parameters.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import android.os.Bundle

object PODFilterRegionFactory {

    fun newInstance(): PODFilterRegionFragment {
        val fragment = PODFilterRegionFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }
}
