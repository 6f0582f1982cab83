/*
 * Turns a POD search response into the next screen. A null data block gives a generic error and a
 * too-many-results outcome opens the filter. An empty POD list shows a no-result popup; otherwise
 * the PODs go to the list view as strings.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class PodSearchResponseHandler(
    private val presenter: VerifyCounterPresenter
) : Function1<CompilationHelpResponse, Unit> {
    override fun invoke(it: CompilationHelpResponse) {
        if (it.data != null) {
            // This is an exact match on the service's message text, so any other wording falls
            // through to the list handling.
            if (it.data!!.descrOutcome == "Esistono ulteriori risultati, raffinare la ricerca") {
                presenter.view.setShowFilterFragmentStatus(true)
                presenter.view.openCompilationHelpFilter()
            } else {
                if (DemolitionGripHelpers.isPodListEmpty(it)) {
                    presenter.view.hideLoading()
                    presenter.view.showPopupNoResult()
                } else {
                    presenter.view.setShowFilterFragmentStatus(false)
                    val pods = arrayListOf<String>()
                    // Each entry is "toponym street number, city;podID;orderID" with missing
                    // location parts left empty. A POD P1 in order O1 with no location data
                    // therefore gives "  , ;P1;O1".
                    it.data!!.pod.forEach {
                        pods.add(
                            "${it.supplyData?.podLocationData?.toponym ?: ""} ${
                            it.supplyData?.podLocationData?.street ?: ""} ${
                            it.supplyData?.podLocationData?.streetNumber ?: ""}, ${
                            it.supplyData?.podLocationData?.city ?: ""};${it.podID};${it.orderID}"
                        )
                    }
                    presenter.view.openCompilationHelpPODList(pods, true)
                }
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
