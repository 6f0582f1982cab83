/*
 * Builds a HomeWelcomePODMultisiteFragment whose arguments carry the chosen POD under
 * KEY_SELECTED_POD; a null selectedPod is stored as null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.os.Bundle

object HomeWelcomePODMultisiteFragmentFactory {


    fun newInstance(selectedPod: String?): HomeWelcomePODMultisiteFragment {
        val fragment = HomeWelcomePODMultisiteFragment()
        val args = Bundle()
        args.putString("KEY_SELECTED_POD", selectedPod)
        fragment.arguments = args
        return fragment
    }


}
