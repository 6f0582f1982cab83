/*
 * Reacts to province choices in a spinner on the network power outage first page. Position 0 hides
 * the commons and CAP views. Any other position asks the presenter for that province's commons by
 * its sigla.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutageFirstPageFragmentPresenterImpl

internal class UserviceProvinceSelectionListener(private val fragment: NetworkPowerOutageFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (position != 0) {
            val province = adapterView.selectedItem as Provincia

            // With no listener or no user, nothing is requested. The presenter cast throws if the
            // presenter is another implementation.
            fragment.networkPowerOutageListener?.user?.let {
                (fragment.presenter as NetworkPowerOutageFirstPageFragmentPresenterImpl).getUserviceCommon(
                    it, province.sigla
                )
            }

        } else {
            fragment.hideCommonsAndCAPs()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }
}
