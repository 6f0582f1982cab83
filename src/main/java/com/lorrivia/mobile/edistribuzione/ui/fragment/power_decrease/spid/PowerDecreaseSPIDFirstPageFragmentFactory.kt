/*
 * Builds a PowerDecreaseSPIDFirstPageFragment with its arguments Bundle already filled, so the
 * fragment can read its inputs from arguments.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseSPIDRequest

import kotlin.jvm.internal.DefaultConstructorMarker

class PowerDecreaseSPIDFirstPageFragmentFactory private constructor() {

    constructor(marker: DefaultConstructorMarker?) : this()

    fun newInstance(powerDecreaseSPIDRequest: PowerDecreaseSPIDRequest, onePod: Boolean): PowerDecreaseSPIDFirstPageFragment {
        val newObject = PowerDecreaseSPIDFirstPageFragment()
        val args = Bundle()
        // The key strings are plain literals, so whatever reads these arguments must use exactly
        // "KEY_POWER_DECREASE_SPID_REQUEST" and "KEY_ONE_POD".
        args.putParcelable(
            "KEY_POWER_DECREASE_SPID_REQUEST",
            powerDecreaseSPIDRequest
        )
        args.putBoolean("KEY_ONE_POD", onePod)
        newObject.arguments = args
        return newObject
    }
}
