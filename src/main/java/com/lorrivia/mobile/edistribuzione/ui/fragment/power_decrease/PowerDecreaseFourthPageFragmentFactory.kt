/*
 * Builds a fourth-page power decrease fragment whose only argument is the parcelled request,
 * stored under the same key string the first-page factory uses.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequest

object PowerDecreaseFourthPageFragmentFactory {
    fun newInstance(powerDecreaseRequest: PowerDecreaseRequest): PowerDecreaseFourthPageFragment {

        val fragment = PowerDecreaseFourthPageFragment()
        val arguments = Bundle()
        arguments.putParcelable("KEY_POWER_DECREASE_REQUEST", powerDecreaseRequest)

        fragment.setArguments(arguments)
        return fragment
    }
}
