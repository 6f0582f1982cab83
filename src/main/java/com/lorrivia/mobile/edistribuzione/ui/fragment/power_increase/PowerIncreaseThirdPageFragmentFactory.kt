package com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerIncreaseRequest

/**
 * Factory to create instances of PowerIncreaseThirdPageFragment
 */
object PowerIncreaseThirdPageFragmentFactory {

    /**
     * Creates a new instance of PowerIncreaseThirdPageFragment
     * @param powerIncreaseRequest the PowerIncreaseRequest object containing all the data of
     * the power increase
     * @return a new instance of PowerIncreaseThirdPageFragment
     */
    fun newInstance(powerIncreaseRequest: PowerIncreaseRequest): PowerIncreaseThirdPageFragment {
        val vFragment = PowerIncreaseThirdPageFragment()
        val vExtras = Bundle()
        // The fragment must read the request back under this exact key. Arguments set here are
        // kept by the framework when the fragment is recreated.
        vExtras.putParcelable("KEY_POWER_INCREASE_REQUEST", powerIncreaseRequest)
        vFragment.arguments = vExtras
        return vFragment
    }
}
