/*
 * Turns a CAP lookup reply into spinner entries. An "OK" result (case-insensitive) with at least
 * one CAP fills the delivery CAP spinner; anything else hides the loading indicator and sends the
 * user back to the services menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.response.GetCapResponse

/**
 * Response handler for CAP list retrieval.
 * Handles success response and populates CAP spinner.
 */
class CapListHandler(
    private val presenter: NetworkPowerOutageFirstPageFragmentPresenterImpl
) : (GetCapResponse) -> Unit {
    override fun invoke(response: GetCapResponse) {
        if (response.result.equals("OK", true) && response.comuni.isNotEmpty()) {
            val capList = ArrayList<String>()
            // A single CAP goes in alone with no prompt row. With two or more CAPs, "Seleziona
            // CAP" comes first, so the list looks like ["Seleziona CAP", a, b].
            if (response.comuni.size == 1) {
                capList.add(response.comuni[0])
            } else {
                capList.add("Seleziona CAP")
                capList.addAll(response.comuni)
            }
            presenter.view.initCAPsDeliverySpinner(capList)
        } else {
            presenter.view.hideLoading()
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
