/*
 * Success callback for the POD search. It opens the filter, opens a list of POD entries built from
 * the results, or reports no results. A null data payload leads to a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class PodListResultHandler(private val presenter: PowerIncreasePresenterImpl): (CompilationHelpResponse) -> Unit {
    override fun invoke(it: CompilationHelpResponse) {
        if (it.data != null) {
            // Only an exact match on this outcome text opens the filter instead of a list.
            if (it.data.descrOutcome == "Esistono ulteriori risultati, raffinare la ricerca") {
                presenter.view.setShowFilterFragmentStatus(true)
                presenter.view.openCompilationHelpFilter()
            } else if (!DemolitionGripHelpers.isPodListEmpty(it)) {
                presenter.view.setShowFilterFragmentStatus(false)
                val podList = arrayListOf<String>()

                it.data.pod.forEach { pod ->
                    val toponym = pod.supplyData?.podLocationData?.toponym ?: ""
                    val street = pod.supplyData?.podLocationData?.street ?: ""
                    val streetNumber = pod.supplyData?.podLocationData?.streetNumber ?: ""
                    val city = pod.supplyData?.podLocationData?.city ?: ""
                    // Each entry holds the address, the POD id and the order id, joined by
                    // semicolons. For example, "Via", "Roma", "5", "Milano", "P1" and "O1" give
                    // "Via Roma 5, Milano;P1;O1".
                    podList.add("$toponym $street $streetNumber, $city;${pod.podID};${pod.orderID}")
                }

                presenter.view.openCompilationHelpPODList(podList, true)
            } else {
                // The loader is hidden here and in the error branch, but not before the filter or
                // the list opens.
                presenter.view.hideLoading()
                presenter.view.showPopupNoResult()
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
