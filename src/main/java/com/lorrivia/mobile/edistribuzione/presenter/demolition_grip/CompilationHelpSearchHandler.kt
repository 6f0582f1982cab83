/*
 * Turns a compilation-help search response into one of four screens: the search filter, a POD
 * list, a no-result popup or a generic error. The branch depends on whether data is present, on
 * its outcome text and on whether its POD list is empty.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.response.CompilationHelpResponse

internal class CompilationHelpSearchHandler(
    private val presenter: DemolitionGripPresenter
) : (CompilationHelpResponse) -> Unit {
    override fun invoke(response: CompilationHelpResponse) {
        if (response.data != null) {

            val descrOutcome: String? = response.data!!.descrOutcome

            // Only an outcome description equal to this exact text opens the filter screen; any
            // other text falls through to the POD list check.
            if (descrOutcome == "Esistono ulteriori risultati, raffinare la ricerca") {
                presenter.view.setShowFilterFragmentStatus(true)
                presenter.view.openCompilationHelpFilter()
            } else if (!DemolitionGripHelpers.isPodListEmpty(response)) {
                presenter.view.setShowFilterFragmentStatus(false)
                val arrayPod = ArrayList<String>()

                response.data!!.pod.forEach { podData ->
                    var address = ""
                    val toponym = podData.supplyData?.podLocationData?.toponym ?: ""
                    val street = podData.supplyData?.podLocationData?.street ?: ""
                    val streetNumber = podData.supplyData?.podLocationData?.streetNumber ?: ""
                    val city = podData.supplyData?.podLocationData?.city ?: ""
                    // Each row is "address, city;podID;orderID", for example "Via Roma 5,
                    // Milano;IT01;7". Missing location parts become empty strings, so their
                    // separators remain, as in " Roma , Milano;IT01;7".
                    address = DemolitionGripHelpers.joinWithSeparators(toponym, ' ', street, ' ', streetNumber)
                        .append(", ")
                        .append(city)
                        .append(';')
                        .append(podData.podID)
                        .append(';')
                        .append(podData.orderID)
                        .toString()

                    arrayPod.add(address)
                }

                // Unlike the no-result and error branches, this path and the filter path do not
                // call hideLoading.
                presenter.view.openCompilationHelpPODList(arrayPod, true)
            } else {
                presenter.view.hideLoading()
                presenter.view.showPopupNoResult()
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
