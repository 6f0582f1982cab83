package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import android.view.View
import android.widget.AdapterView

import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutageFirstPageFragmentPresenterImpl

import app.model.Municipality

/**
 * It listens to the selection of an item in the spinner CAPs delivery. If it is selected the first element (empty) all the delivery CAPs are hidden,
 * otherwise the presenter is notified of the intention.
 */
class CapsDeliverySelectionListener(private val fragment: NetworkPowerOutageFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, pos: Int, id: Long) {
        if (pos != 0) {
            // Any position other than 0 is expected to hold a Municipality, or the cast throws.
            val comune = (adapterView.selectedItem as Municipality)
            // Needs a user and the concrete presenter implementation; without a user no CAPs are
            // requested.
            fragment.networkPowerOutageListener?.user?.let { user -> (fragment.presenter as NetworkPowerOutageFirstPageFragmentPresenterImpl).getCAPs(user, comune.istat) }
            return
        }

        // Reached only for the placeholder at position 0.
        fragment.hideCAPsDelivery()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
