/*
 * Turns a compilation help response into one of three screens: the search filter when the backend
 * asks for a narrower search, a POD picker built from the returned PODs, or a no-result popup. A
 * response with no data shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class CompilationHelpPodListHandler(
    private val presenter: PowerDecreaseSPIDPresenterImpl,
) : (CompilationHelpResponse) -> Unit {
    override fun invoke(it: CompilationHelpResponse) {
        it.data?.let { data ->
            // Too many results: the user has to refine the search filter
            if (data.descrOutcome == "Esistono ulteriori risultati, raffinare la ricerca") {
                presenter.view.setShowFilterFragmentStatus(true)
                presenter.view.openCompilationHelpFilter()
            }
            else if (!DemolitionGripHelpers.isPodListEmpty(it)) {
                presenter.view.setShowFilterFragmentStatus(false)
                val entries = ArrayList<String>()
                for (pod in data.pod) {
                    // Missing location parts become empty strings, so a POD without supply data
                    // still yields an entry.
                    val toponym = pod.supplyData?.podLocationData?.toponym ?: ""
                    val street = pod.supplyData?.podLocationData?.street ?: ""
                    val streetNumber = pod.supplyData?.podLocationData?.streetNumber ?: ""
                    val city = pod.supplyData?.podLocationData?.city ?: ""
                    // Each entry is the joined address, ", ", city, then podID and orderID
                    // separated by ';'. With city Roma, POD IT001E and order 42, the entry ends in
                    // ", Roma;IT001E;42".
                    entries.add(
                        DemolitionGripHelpers.joinWithSeparators(toponym, ' ', street, ' ', streetNumber)
                            .append(", ")
                            .append(city)
                            .append(';')
                            .append(pod.podID)
                            .append(';')
                            .append(pod.orderID)
                            .toString()
                    )
                }
                // hideLoading is not called on this path, unlike the other two.
                presenter.view.openCompilationHelpPODList(entries, true)
            }
            else {
                presenter.view.hideLoading()
                presenter.view.showPopupNoResult()
            }
        } ?: run {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
