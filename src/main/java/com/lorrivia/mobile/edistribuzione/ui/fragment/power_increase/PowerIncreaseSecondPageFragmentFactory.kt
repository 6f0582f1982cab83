/*
 * Creates the second power-increase page with an arguments Bundle that carries only the request as
 * a Parcelable, under the same key the other page factories use.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerIncreaseRequest

object PowerIncreaseSecondPageFragmentFactory {

    fun newInstance(powerIncreaseRequest: PowerIncreaseRequest): PowerIncreaseSecondPageFragment {
        val powerIncreaseSecondPageFragment = PowerIncreaseSecondPageFragment()
        val bundle = Bundle()
        bundle.putParcelable("KEY_POWER_INCREASE_REQUEST", powerIncreaseRequest)
        powerIncreaseSecondPageFragment.arguments = bundle
        return powerIncreaseSecondPageFragment
    }

}
