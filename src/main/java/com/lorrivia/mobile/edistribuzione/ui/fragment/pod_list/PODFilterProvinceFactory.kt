/*
 * Creates a PODFilterProvinceFragment and attaches an empty argument Bundle, so the fragment
 * receives no parameters.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import android.os.Bundle

object PODFilterProvinceFactory {

    fun newInstance(): PODFilterProvinceFragment {
        val fragment = PODFilterProvinceFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }
}
