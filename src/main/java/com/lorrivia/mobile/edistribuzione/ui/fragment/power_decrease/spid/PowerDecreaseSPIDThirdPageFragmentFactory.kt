/*
 * Builds a PowerDecreaseSPIDThirdPageFragment whose argument Bundle holds the given request as a
 * Parcelable.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseSPIDRequest

/**
 * PowerDecreaseSPIDThirdPageFragment factory.
 */
object PowerDecreaseSPIDThirdPageFragmentFactory {
    fun newInstance(powerDecreaseSPIDRequest: PowerDecreaseSPIDRequest): PowerDecreaseSPIDThirdPageFragment {
        val fragment = PowerDecreaseSPIDThirdPageFragment()
        val args = Bundle()
        args.putParcelable(
            "KEY_DEMOLITION_GRIP_SPID_REQUEST", powerDecreaseSPIDRequest
        )
        // Attaching the Bundle as arguments, rather than a field, lets Android restore the request
        // when it recreates the fragment.
        fragment.arguments = args
        return fragment
    }
}
