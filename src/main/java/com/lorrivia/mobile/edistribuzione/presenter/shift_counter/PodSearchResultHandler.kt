/*
 * Handles a POD search response. When data is present and its descrOutcome equals a fixed outcome
 * text, the filter is opened for a narrower search. Otherwise one semicolon-separated line per POD
 * is built and the POD list is opened, or a no-result popup is shown when DemolitionGripHelpers
 * reports the list empty. A missing data object ends in the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class PodSearchResultHandler(private val presenter: ShiftCounterPresenter) : (CompilationHelpResponse) -> Unit {

    override fun invoke(podSearchResponse: CompilationHelpResponse) {
        if (podSearchResponse.data != null) {
            when (podSearchResponse.data?.descrOutcome) {
                "Esistono ulteriori risultati, raffinare la ricerca" -> {
                    presenter.view.setShowFilterFragmentStatus(true)
                    presenter.view.openCompilationHelpFilter()
                } else -> {
                    if (!DemolitionGripHelpers.isPodListEmpty(podSearchResponse)) {
                        presenter.view.setShowFilterFragmentStatus(false)

                        val podList: ArrayList<String> = arrayListOf()
                        podSearchResponse.data!!.pod.forEach {
                            val toponym = it.supplyData?.podLocationData?.toponym ?: ""
                            val street = it.supplyData?.podLocationData?.street ?: ""
                            val streetNumber = it.supplyData?.podLocationData?.streetNumber ?: ""
                            val city = it.supplyData?.podLocationData?.city ?: ""
                            // Each line is "address;podID;orderID", with missing location parts
                            // left blank. For example, toponym Via, street Roma, number 5, city
                            // Milano and the IDs P1 and O2 give "Via Roma 5, Milano;P1;O2".
                            podList.add("$toponym $street $streetNumber, $city;${it.podID};${it.orderID}")
                        }

                        presenter.view.openCompilationHelpPODList(podList, true)
                    } else {
                        presenter.view.hideLoading()
                        presenter.view.showPopupNoResult()
                    }
                }
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
