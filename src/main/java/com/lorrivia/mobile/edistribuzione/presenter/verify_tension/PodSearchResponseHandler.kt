/*
 * Routes a compilation-help POD search response to one of four view outcomes. A null data block
 * gives a generic error. An outcome asking the user to refine the search opens the filter. A
 * non-empty POD list is flattened into strings and opened as a list. An empty list shows a
 * no-result popup. The view's filter status flag records whether the filter or the list was
 * opened.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

internal class PodSearchResponseHandler(private val presenter: VerifyTensionPresenter) :
    (CompilationHelpResponse) -> Unit {
    override fun invoke(response: CompilationHelpResponse) {
        with(presenter) {
            if (response.data != null) {
                // Compared with the exact outcome text from the service; any other wording falls
                // through to the POD list handling.
                if (response.data!!.descrOutcome == "Esistono ulteriori risultati, raffinare la ricerca") {
                    view.setShowFilterFragmentStatus(true)
                    view.openCompilationHelpFilter()
                } else {
                    if (DemolitionGripHelpers.isPodListEmpty(response).not()) {
                        view.setShowFilterFragmentStatus(false)

                        val compilationHelpList = arrayListOf<String>()

                        response.data!!.pod.forEach {
                            // Each location part becomes an empty string when it, supplyData or
                            // podLocationData is missing.
                            val toponym =
                                if (it.supplyData?.podLocationData?.toponym == null) "" else it.supplyData?.podLocationData?.toponym
                            val street =
                                if (it.supplyData?.podLocationData?.street == null) "" else it.supplyData?.podLocationData?.street
                            val streetNumber =
                                if (it.supplyData?.podLocationData?.streetNumber == null) "" else it.supplyData?.podLocationData?.streetNumber
                            val city =
                                if (it.supplyData?.podLocationData?.city == null) "" else it.supplyData?.podLocationData?.city
                            val address =
                                DemolitionGripHelpers.joinWithSeparators(toponym, ' ', street, ' ', streetNumber)
                            // Fields are separated by ';'. For example, address A, city C, podID
                            // P1 and orderID O1 give "A, C;P1;O1".
                            compilationHelpList.add(
                                address.append(", ").append(city).append(';').append(it.podID)
                                    .append(';').append(it.orderID).toString()
                            )
                        }
                        // Loading is not hidden on this path, unlike the no-result and error
                        // paths.
                        view.openCompilationHelpPODList(compilationHelpList, true)
                    } else {
                        view.hideLoading()
                        view.showPopupNoResult()
                    }
                }
            } else {
                // A missing data block is treated as a failure, not as an empty result.
                view.hideLoading()
                view.showGenericError()
            }
        }
    }
}
