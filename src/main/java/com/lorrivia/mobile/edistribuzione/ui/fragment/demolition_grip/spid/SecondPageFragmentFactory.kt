/*
 * Builds a DemolitionGripSPIDSecondPageFragment with the request stored as a Parcelable in its
 * arguments Bundle, which Android keeps when the fragment is recreated.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripSPIDRequest

object SecondPageFragmentFactory {
    fun newInstance(demolitionGripSPIDRequest: DemolitionGripSPIDRequest): DemolitionGripSPIDSecondPageFragment {
        val fragment = DemolitionGripSPIDSecondPageFragment()
        val arguments = Bundle()
        // ThirdPageFragmentFactory uses this same key string.
        arguments.putParcelable("KEY_DEMOLITION_GRIP_SPID_REQUEST", demolitionGripSPIDRequest)
        fragment.arguments = arguments
        return fragment
    }
}
