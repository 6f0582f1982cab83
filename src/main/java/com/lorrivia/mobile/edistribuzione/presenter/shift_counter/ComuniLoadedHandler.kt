/*
 * Builds the municipality spinner: a prompt entry with an empty istat leads, followed by the
 * response's entries sorted by ComuneComparator, each mapped to its istat and name.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.Municipality
import app.response.GetComuneResponse

class ComuniLoadedHandler(private val presenter: AddressDataPresenter) : Function1<GetComuneResponse, Unit> {
    override fun invoke(it: GetComuneResponse) {
        if (it.result.equals("OK", true) && it.comuni.isNotEmpty()) {
            val items =  ArrayList<Municipality>()
            items.add(Municipality("","Seleziona comune"))
            val comuniSorted = it.comuni.sortedWith(ComuneComparator())
            for (comune in comuniSorted) {
                // This one istat keeps its code but gets a fixed display name instead of the
                // server's.
                if (comune.istat=="007038"){
                    // this comune is jovençan
                    items.add(Municipality(comune.istat,"JOVENÇAN"))
                }else{
                    items.add(Municipality(comune.istat,comune.comune))
                }


            }
            presenter.getView()!!.initCommonsDeliverySpinner(items)

        } else {
            // A non-OK result or an empty list hides loading and returns to the first page.
            presenter.getView()!!.hideLoading()
            presenter.getView()!!.showErrorAndGoToFirstPage()
        }

    }
}
