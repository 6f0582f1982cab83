/*
 * Turns a POD search response into one view action: a refine-search prompt, a list of POD entries,
 * a no-result popup, or a generic error when data is null. Each list entry is a single
 * semicolon-delimited string that carries the address, POD ID and order ID.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

/** [PodSearchResponseHandler]
 *  Shows the result of a POD search.
 */
internal class PodSearchResponseHandler(private val presenter: OtherRequestsPresenter
) : (CompilationHelpResponse) -> Unit {

    override fun invoke (it: CompilationHelpResponse) {
        // Only the no-result and null-data paths hide the loading indicator here.
        if (it.data != null) {
            when {
                // too many results: the user has to refine the search
                it.data!!.descrOutcome == "Esistono ulteriori risultati, raffinare la ricerca" -> {
                    presenter.view.setShowFilterFragmentStatus(true)
                    presenter.view.openCompilationHelpFilter()

                }
                !DemolitionGripHelpers.isPodListEmpty(it) -> {
                    presenter.view.setShowFilterFragmentStatus(false)
                    val podOrderIDList = ArrayList<String>()
                    for (sdp in it.data!!.pod) {
                        var podAddress = StringBuilder()
                        // Missing location fields become empty strings, so a partial address still
                        // yields an entry.
                        val address: String = sdp.supplyData?.podLocationData?.toponym ?: ""
                        val street: String = sdp.supplyData?.podLocationData?.street ?: ""
                        val houseNumber: String = sdp.supplyData?.podLocationData?.streetNumber ?: ""
                        val city: String = sdp.supplyData?.podLocationData?.city ?: ""
                        // The entry is the joined address followed by ", city;podID;orderID". For
                        // example, a joined "Via Roma 5" with city "Milano", POD "P1" and order
                        // "O1" gives "Via Roma 5, Milano;P1;O1".
                        podAddress = DemolitionGripHelpers.joinWithSeparators(address, ' ', street, ' ', houseNumber)
                        podAddress.append(", ")
                        podAddress.append(city)
                        podAddress.append(';')
                        podAddress.append(sdp.podID)
                        podAddress.append(';')
                        podAddress.append(sdp.orderID)
                        podOrderIDList.add(podAddress.toString())
                    }
                    presenter.view.openCompilationHelpPODList(podOrderIDList, true)
                }
                else -> {
                    presenter.view.hideLoading()
                    presenter.view.showPopupNoResult()
                }
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
