/*
 * Creates the third-page outage fragment with its request attached as arguments.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.NetworkPowerOutageRequest

object NetworkPowerOutageThirdPageFactory {

    fun newInstance(networkPowerOutageRequest: NetworkPowerOutageRequest): NetworkPowerOutageThirdPageFragment =
        NetworkPowerOutageThirdPageFragment().apply {
            arguments = Bundle().apply {
                // Anything reading these arguments must use this exact key.
                putParcelable("KEY_NETWORK_POWER_OUTAGE_REQUEST", networkPowerOutageRequest)
            }
        }
}
