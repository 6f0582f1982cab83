package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import android.view.View
import android.widget.AdapterView

import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutageFirstPageFragmentPresenterImpl

import app.model.Municipality

/**
 * It listens to the selection of an item in the spinner of CAPs. If it is selected the first element (empty) all the CAPs are hidden,
 * otherwise the presenter is notified of the intention.
 */
class UserviceCapsSelectionListener(private val fragment: NetworkPowerOutageFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, pos: Int, id: Long) {
        // Position 0 is the empty placeholder entry; any other position holds a Municipality.
        if (pos != 0) {
            val comune = (adapterView.selectedItem as Municipality)
            // With no user nothing is requested and the shown CAPs stay as they are; the cast
            // throws if the presenter is another implementation.
            fragment.networkPowerOutageListener?.user?.let { user -> (fragment.presenter as NetworkPowerOutageFirstPageFragmentPresenterImpl).getUserviceCAPs(user, comune.istat) }
            return
        }

        fragment.hideCAPs()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
