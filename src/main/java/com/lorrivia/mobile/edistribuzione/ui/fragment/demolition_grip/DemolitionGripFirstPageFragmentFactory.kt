/*
 * Builds a DemolitionGripFirstPageFragment whose argument bundle carries the given request as a
 * Parcelable and the pod-from-compilation-help flag as a Boolean, under fixed string keys that the
 * fragment must read back.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequest

object DemolitionGripFirstPageFragmentFactory {
    fun newInstance(demolitionGripRequest : DemolitionGripRequest, podFromCompilationHelp: Boolean): DemolitionGripFirstPageFragment{
        val fragment = DemolitionGripFirstPageFragment()
        val args = Bundle()
        args.putParcelable("KEY_DEMOLITION_GRIP_REQUEST", demolitionGripRequest)
        args.putBoolean("KEY_POD_FROM_COMPILATION_HELP", podFromCompilationHelp)
        fragment.arguments = args
        return fragment
    }
}
