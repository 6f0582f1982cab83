/*
 * Handles a successful comuni response by passing the list, sorted with CommuneNameComparator, to
 * the view; any other result shows a fixed retry message.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.response.GetComuneResponse

/**
 * Handles the result of GetComuneResponse and set data on the view
 */
class ComuniResponseHandler2(private val presenter: ModifyProfilePresenter) : (GetComuneResponse) -> Unit {

    override fun invoke(result: GetComuneResponse) {
        // The "OK" match ignores case.
        if (result.result.equals("OK", true)) {
            if (result.comuni.isNotEmpty()) {
                // Only the first entry with that istat code is renamed; if none matches, the list
                // is left unchanged.
                result.comuni.firstOrNull { it.istat == "007038" }?.comune = "JOVEN\u00C7AN"
            }
            presenter.view.setComuneList(result.comuni.sortedWith(CommuneNameComparator()).toMutableList())
        } else
            presenter.view.showError("Impossibile recuperare i comuni.Riprova.")
    }
}
