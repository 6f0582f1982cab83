/*
 * Routes a POD search result to the view. Too many results reopen the filter, a non-empty list is
 * turned into display strings and opened as the POD list, an empty list shows the no-result popup
 * and missing data shows the generic error. Loading is hidden here only on the last two paths.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

/**
 * Handler for POD list load response
 */
class PodListLoadHandler(
    private val presenter: PowerDecreasePresenterImpl
) : (CompilationHelpResponse) -> Unit {
    override fun invoke(response: CompilationHelpResponse) {
        if (response.data != null) {
            // This checks for the exact outcome text asking the user to refine the search; any
            // other wording falls through to the list checks.
            if (response.data!!.descrOutcome == "Esistono ulteriori risultati, raffinare la ricerca") {
                // The filter-fragment status is true when the filter is opened and false when the
                // list is opened.
                presenter.view.setShowFilterFragmentStatus(true)
                presenter.view.openCompilationHelpFilter()
            } else if (!DemolitionGripHelpers.isPodListEmpty(response)) {
                presenter.view.setShowFilterFragmentStatus(false)
                // Each POD becomes "<joined address>, <city>;<podID>;<orderID>", with missing
                // location fields as empty strings. For example, city Milano, podID P1 and orderID
                // O1 give "<address>, Milano;P1;O1", where the semicolons separate the address
                // from the two IDs.
                val podList =
                    response.data!!.pod.mapTo(ArrayList()) {
                        StringBuilder()
                            .append(
                                DemolitionGripHelpers.joinWithSeparators(
                                    it.supplyData?.podLocationData?.toponym ?: "",
                                    ' ',
                                    it.supplyData?.podLocationData?.street ?: "",
                                    ' ',
                                    it.supplyData?.podLocationData?.streetNumber ?: ""
                                )
                            )
                            .append(", ")
                            .append(it.supplyData?.podLocationData?.city ?: "")
                            .append(';')
                            .append((it.podID))
                            .append(';')
                            .append(it.orderID).toString()
                    }
                presenter.view.openCompilationHelpPODList(podList, true)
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
