/*
 * Creates the second network power outage page and hands it the request as a Parcelable inside its
 * arguments Bundle, not through a constructor parameter.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.NetworkPowerOutageRequest

class NetworkPowerOutageSecondPageFactory private constructor() {

    companion object {
        fun newInstance(networkPowerOutageRequest: NetworkPowerOutageRequest): NetworkPowerOutageSecondPageFragment {
            val secondPage = NetworkPowerOutageSecondPageFragment()
            val bundle = Bundle()
            // Code that reads these arguments must use this exact key.
            bundle.putParcelable("KEY_NETWORK_POWER_OUTAGE_REQUEST", networkPowerOutageRequest)
            secondPage.arguments = bundle
            return secondPage
        }

    }
}
