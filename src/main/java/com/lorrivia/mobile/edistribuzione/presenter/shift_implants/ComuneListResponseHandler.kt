/*
 * Builds the municipality spinner from a GET_COMUNE reply: a prompt with a blank code comes first,
 * then each returned comune in comparator order; a non-OK result or an empty list shows an error
 * and leaves for the services menu instead.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.Municipality
import app.response.GetComuneResponse

class ComuneListResponseHandler(private val presenter: ShiftImplantsAddressPresenter) : (GetComuneResponse) -> Unit {
    override fun invoke(it: GetComuneResponse) {
        if (it.result.equals("OK", ignoreCase = true) && it.comuni.isNotEmpty()) {
            val comuneList: ArrayList<Municipality> = ArrayList()
            // The prompt is added before the sorted entries, so it stays at index 0 whatever order
            // the comparator gives.
            comuneList.add(Municipality("", "Seleziona comune"))
            for (comune in it.comuni.sortedWith(
                ShiftImplantsComuneComparator()
            )) {
                // Fixed display name for the municipality with ISTAT code 007038
                val comuneName: String?
                    if (comune.istat != "007038") {
                        comuneName = comune.comune
                } else {
                    comuneName = "JOVENÇAN"
                }
                // Each entry keeps the ISTAT code from the reply, even when its display name is
                // replaced.
                comuneList.add(Municipality(comune.istat, comuneName))
            }
            presenter.view.initCommonsDeliverySpinner(comuneList)
        } else {
            presenter.view.hideLoading()
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
