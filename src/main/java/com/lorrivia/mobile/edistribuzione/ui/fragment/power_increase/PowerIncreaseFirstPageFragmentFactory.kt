/*
 * Builds the first power-increase page with an arguments Bundle holding the request as a
 * Parcelable, the single-pod flag and an optional pod type. A null podType is stored under its key
 * as a null string.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerIncreaseRequest

object PowerIncreaseFirstPageFragmentFactory {

    fun newInstance(powerIncreaseRequest: PowerIncreaseRequest, onePod: Boolean, podType: String? = null): PowerIncreaseFirstPageFragment {
        val powerIncreaseFirstPageFragment = PowerIncreaseFirstPageFragment()
        val bundle = Bundle()
        bundle.putParcelable("KEY_POWER_INCREASE_REQUEST", powerIncreaseRequest)
        bundle.putBoolean("KEY_ONE_POD", onePod)
        bundle.putString("KEY_POD_FROM_ACTION", podType)
        powerIncreaseFirstPageFragment.arguments = bundle
        return powerIncreaseFirstPageFragment
    }

}
