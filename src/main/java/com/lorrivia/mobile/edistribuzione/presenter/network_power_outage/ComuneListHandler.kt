/*
 * Builds the comune spinner from a comune lookup reply. On an "OK" result (case-insensitive) with
 * at least one comune, the entries are sorted with the comune comparator and placed after a
 * placeholder. Otherwise the loading indicator is hidden and the user returns to the services
 * menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.model.Municipality
import app.response.GetComuneResponse

/**
 * Response handler for comune list retrieval.
 * Handles success response and populates comune spinner.
 */
class ComuneListHandler(
    private val presenter: NetworkPowerOutageFirstPageFragmentPresenterImpl
) : (GetComuneResponse) -> Unit {
    override fun invoke(response: GetComuneResponse) {
        if (response.result.equals("OK", true) && response.comuni.isNotEmpty()) {
            val communeList = ArrayList<Municipality>()
            // The placeholder has an empty ISTAT code and always sits at index 0, ahead of the
            // sorted entries.
            communeList.add(Municipality("", "Seleziona comune"))

            for (municipality in response.comuni.sortedWith(NetworkPowerOutageCommuneComparator())) {
                // Fixed display name for ISTAT code 007038
                if (municipality.istat == "007038") {
                    communeList.add(Municipality(municipality.istat, "JOVENÇAN"))
                } else {
                    communeList.add(Municipality(municipality.istat, municipality.comune))
                }
            }

            presenter.view.initCommonsDeliverySpinner(communeList)
        } else {
            presenter.view.hideLoading()
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
