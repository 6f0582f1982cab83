/*
 * Handles the compilation-help search result in one of four ways. It opens the filter screen when
 * the server asks for a narrower search, shows a no-result popup for an empty POD list, or turns
 * each POD into a display string for the list screen. When data is null it shows an error and
 * returns to the light fragment.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

/**
 * Callback dopo la risposta dell'aiuto alla compilazione.
 * Apre il filtro se ci sono ulteriori risultati da raffinare,
 * altrimenti mostra la lista dei POD o il popup senza risultati.
 */
class CompilationHelpResultHandler(private val presenter: FOCPresenterImpl) : (CompilationHelpResponse) -> Unit {
    override fun invoke(it: CompilationHelpResponse) {
        if (it.data != null) {
            // The branch depends on an exact match with this server text; any other wording falls
            // through to the list or empty-list checks.
            if (it.data!!.descrOutcome == "Esistono ulteriori risultati, raffinare la ricerca") {
                presenter.onNewCompilationHelpFilter()
                presenter.view.openCompilationHelpFilterFragment()
            } else if (DemolitionGripHelpers.isPodListEmpty(it)) {
                presenter.view.hideLoading()
                presenter.view.showPopupNoResult()
            } else {
                val podlist = arrayListOf<String>()
                it.data!!.pod.forEach {
                    // Each null address part becomes "", so a POD with missing fields still gives
                    // an entry instead of a null.
                    val toponym = it.podToponym ?: ""
                    val street = it.podStreet ?: ""
                    val streetNumber = it.podStreetNumber ?: ""
                    val district = it.podDistrict ?: ""

                    // Each entry is the address built by joinWithSeparators from the toponym,
                    // street and number with ' ' separators. The district is then appended after
                    // ", ", and podID and orderID follow, each after a ';'. This leaves the list
                    // screen three ';'-separated fields per entry: address, podID, orderID.
                    podlist.add(
                        DemolitionGripHelpers.joinWithSeparators(
                            toponym, ' ', street, ' ', streetNumber
                        )
                            .append(", ").append(district).append(';').append(it.podID)
                            .append(';').append(
                                it.orderID
                            ).toString()
                    )
                }
                presenter.view.openCompilationHelpList(podlist, true)
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showErrorAndGoToLightFragment()
        }
    }
}
