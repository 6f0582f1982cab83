/*
 * Builds a NetworkPowerOutageFirstPageFragment whose arguments Bundle holds the given request as a
 * parcelable under "KEY_NETWORK_POWER_OUTAGE_REQUEST", the same key string the third page fragment
 * reads its request from.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.NetworkPowerOutageRequest

object NetworkPowerOutageFirstPageFragmentCompanion {

    fun newInstance(networkPowerOutageRequest: NetworkPowerOutageRequest): NetworkPowerOutageFirstPageFragment {
        val fragment = NetworkPowerOutageFirstPageFragment()
        val args = Bundle()
        args.putParcelable("KEY_NETWORK_POWER_OUTAGE_REQUEST", networkPowerOutageRequest)
        fragment.arguments = args
        return fragment
    }

}
