/*
 * Builds a PODFilterFragment whose arguments are an empty Bundle, so no values are passed in.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import android.os.Bundle

object PODFilterFactory {

    fun newInstance(): PODFilterFragment {
        val fragment = PODFilterFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }
}
