package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import android.view.View
import android.widget.AdapterView

import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutageFirstPageFragmentPresenterImpl

/**
 * It listens to the selection of an item in the spinner of provinces. If it is selected the first element (empty) all the municipalities
 * are hidden, otherwise the presenter is notified of the intention.
 */
class ProvinceSelectionListener(private val fragment: NetworkPowerOutageFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, pos: Int, id: Long) {
        if (pos != 0) {
            // Every position other than 0 is expected to hold a Provincia, or this cast throws.
            val provincia: Provincia = adapterView.selectedItem as Provincia

            // Without a user no municipalities are requested and the current list is left
            // untouched.
            fragment.networkPowerOutageListener?.user?.let {
                (fragment.presenter as NetworkPowerOutageFirstPageFragmentPresenterImpl).getCommon(it, provincia.sigla)
            }
            return
        }

        // Choosing the placeholder clears the municipalities and delivery CAPs as well, since both
        // depend on the province.
        fragment.hideCommonsAndCAPsDelivery()

    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
