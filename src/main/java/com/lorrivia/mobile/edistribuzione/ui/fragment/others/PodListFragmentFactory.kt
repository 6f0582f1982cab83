/*
 * Builds a CompilationHelpPODListFragment carrying the POD strings in its arguments Bundle under
 * KEY_POD_LIST; the fragment must read that same key.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.os.Bundle

object PodListFragmentFactory {
    fun newInstance(podList: ArrayList<String>): CompilationHelpPODListFragment {
        val fragment = CompilationHelpPODListFragment()
        val args = Bundle()
        args.putStringArrayList("KEY_POD_LIST", podList)
        fragment.arguments = args
        return fragment
    }
}
