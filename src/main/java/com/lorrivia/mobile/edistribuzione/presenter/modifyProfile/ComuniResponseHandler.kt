package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.response.GetComuneResponse

/**
 * ComuniResponseHandler is a class that extends the Function1 interface
 * with a single parameter of type <GetComuneResponse>.
 * It's a handler that handles the response from the "GET_COMUNE" api call
 */
class ComuniResponseHandler(private val presenter: ModifyProfileCommunePresenterImpl):
    Function1<GetComuneResponse, Unit> {
    override fun invoke(response: GetComuneResponse) {
        if (response.result == "OK") {
            if (response.comuni.isNotEmpty()) {
                // Only the entry whose istat equals this literal has its name replaced. If no
                // entry matches, the list is unchanged.
                val comune  = response.comuni.firstOrNull { comune ->
                    comune.istat == "007038"
                }

                comune?.comune = "JOVENÇAN"
            }
            // The sorted copy is sent even when an OK response has no entries.
            presenter.view.setCommuneList(response.comuni.sortedWith(CommuneComparator()).toMutableList())
        }else{
            presenter.view.showError("Impossibile recuperare i comuni.Riprova.")
        }
    }

}
