/*
 * Builds a PowerDecreaseSPIDSecondPageFragment that carries the given request as a Parcelable in
 * its argument Bundle.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseSPIDRequest

/**
 * PowerDecreaseSPIDSecondPageFragment factory.
 */
object PowerDecreaseSPIDSecondPageFragmentFactory {
    fun newInstance(powerDecreaseSPIDRequest: PowerDecreaseSPIDRequest): PowerDecreaseSPIDSecondPageFragment {
        val fragment = PowerDecreaseSPIDSecondPageFragment()
        val args = Bundle()
        // The request is stored under this literal key, so any code reading it back must use the
        // identical string.
        args.putParcelable(
            "KEY_POWER_DECREASE_SPID_REQUEST",
            powerDecreaseSPIDRequest
        )
        fragment.arguments = args
        return fragment
    }
}
