/*
 * Turns a compilation-help response into a screen. The filter screen opens when the server's
 * outcome text asks to refine the search. A POD list opens when PODs came back, a no-result popup
 * shows when none did, and the generic error shows when data is null. Each POD becomes one string
 * carrying its address, then ';' podID ';' orderID, and the whole list reaches
 * openCompilationHelpPODList with true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

/**
 * CompilationHelpResultHandler
 *
 * Lambda: gestisce risposta Compilation Help.
 */
internal class CompilationHelpResultHandler(
    private val presenter: DemolitionGripSPIDPresenter
) : (CompilationHelpResponse) -> Unit {

    override fun invoke(res: CompilationHelpResponse) {
        if (res.data != null) {
            // The outcome text is matched exactly, so any other wording falls through to the POD
            // list check.
            if (res.data!!.descrOutcome == "Esistono ulteriori risultati, raffinare la ricerca") {
                presenter.view.setShowFilterFragmentStatus(true)
                presenter.view.openCompilationHelpFilter()
            } else {
                if (!DemolitionGripHelpers.isPodListEmpty(res)) {
                    presenter.view.setShowFilterFragmentStatus(false)
                    val pods: MutableList<String> = mutableListOf()
                    res.data!!.pod.forEach { p ->
                        val location = p.supplyData?.podLocationData?.toponym ?: ""
                        val street = p.supplyData?.podLocationData?.street ?: ""
                        val streetNumber = p.supplyData?.podLocationData?.streetNumber ?: ""
                        val city = p.supplyData?.podLocationData?.city ?: ""
                        // Each entry is the joined toponym, street and number, then ", " and the
                        // city, then ';', podID, ';' and orderID, appended in that order.
                        pods.add(
                            DemolitionGripHelpers.joinWithSeparators(
                                location, ' ',
                                street, ' ',
                                streetNumber
                            )
                                .append(", ")
                                .append(city)
                                .append(';')
                                .append(p.podID)
                                .append(';')
                                .append(p.orderID)
                                .toString()
                        )
                    }
                    presenter.view.openCompilationHelpPODList(ArrayList(pods), true)
                } else {
                    presenter.view.hideLoading()
                    // Loading is hidden here and in the null-data branch before the message shows.
                    presenter.view.showPopupNoResult()
                }
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
