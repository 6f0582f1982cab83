/*
 * Builds a PODFilterCityFragment with an empty argument Bundle attached, so it carries no
 * parameters.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import android.os.Bundle

object PODFilterCityFactory {

    fun newInstance(): PODFilterCityFragment {
        val fragment = PODFilterCityFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }
}
