/*
 * Creates a GSETernaSelectPodFragment whose arguments hold the multisite flag and the preselected
 * POD.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna

import android.os.Bundle

object GSETernaSelectPodFragmentFactory{
    fun newInstance(multisite: Boolean, selectedPOD: String?): GSETernaSelectPodFragment {
        val fragment = GSETernaSelectPodFragment()
        val args = Bundle()
        args.putBoolean("MULTISITE", multisite)
        // A null selectedPOD is still stored, with the key mapped to null.
        args.putString("KEY_SELECTED_POD", selectedPOD)
        fragment.arguments = args
        return fragment
    }
}
