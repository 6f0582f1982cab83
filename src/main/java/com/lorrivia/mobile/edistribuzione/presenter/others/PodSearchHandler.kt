/*
 * Turns a POD search reply into either an error popup or a list of POD entries for the view. An
 * outcome asking to refine the search is checked first, then an empty POD list, and only then are
 * entries built. For "FOC" the address comes from fields on each pod; for other services it comes
 * from the pod's supply location data. A reply with no data shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import app.response.CompilationHelpResponse

internal class PodSearchHandler(
    private val presenter: CompilationHelpFilterPresenterImpl,
    private val filterObject: CompilationHelpFilter,
    private val service: String
) : Function1<CompilationHelpResponse, Unit> {

    override fun invoke(response: CompilationHelpResponse) {
        val data = response.data
        if (data != null) {
            // The outcome is matched by exact text. When checkAllFiltersInserted reports every
            // filter as filled in, the user is offered manual insertion instead of being asked to
            // refine.
            if (data.descrOutcome == "Esistono ulteriori risultati, raffinare la ricerca") {
                if (presenter.checkAllFiltersInserted(filterObject, service)) {
                    presenter.view.hideLoading()
                    presenter.view.showPopupErrorManualInsert()
                } else {
                    presenter.view.hideLoading()
                    presenter.view.showPopupErrorRefineSearch()
                }
            } else if (DemolitionGripHelpers.isPodListEmpty(response)) {
                presenter.view.hideLoading()
                presenter.view.showPopupError()
            } else {
                // Each entry: "address, city;podID;orderID"
                val arrayList = ArrayList<String>()
                // FOC puts podDistrict after the comma, while other services put the location's
                // city there.
                if (service == "FOC") {
                    for (pod in data.pod) {
                        // Missing address parts become empty strings. For a pod with district
                        // "Roma", podID "P1" and orderID "O1", the entry ends with ", Roma;P1;O1".
                        val line = DemolitionGripHelpers.joinWithSeparators(
                            pod.podToponym ?: "",
                            ' ',
                            pod.podStreet ?: "",
                            ' ',
                            pod.podStreetNumber ?: ""
                        )
                            .append(", ")
                            .append(pod.podDistrict ?: "")
                            .append(';')
                            .append(pod.podID)
                            .append(';')
                            .append(pod.orderID)
                        arrayList.add(line.toString())
                    }
                } else {
                    for (pod in data.pod) {
                        // supplyData and podLocationData may be null; each missing level gives an
                        // empty string instead of failing.
                        val supplyData = pod.supplyData
                        val line = DemolitionGripHelpers.joinWithSeparators(
                            supplyData?.podLocationData?.toponym ?: "",
                            ' ',
                            supplyData?.podLocationData?.street ?: "",
                            ' ',
                            supplyData?.podLocationData?.streetNumber ?: ""
                        )
                            .append(", ")
                            .append(supplyData?.podLocationData?.city ?: "")
                            .append(';')
                            .append(pod.podID)
                            .append(';')
                            .append(pod.orderID)
                        arrayList.add(line.toString())
                    }
                }
                presenter.view.openPODList(arrayList, false)
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
