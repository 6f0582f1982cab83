/*
 * Handles the result of deleting a draft before a new request. "00" or null starts the new request
 * and reloads the drafts. "11" shows an error and goes back to the draft list, and any other code
 * shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.response.DeleteDraftResponse

/**
 * NewRequestResultHandler
 *
 * Lambda: gestisce risposta dopo eliminazione bozza "nuova richiesta".
 */
internal class NewRequestResultHandler(
    private val presenter: DemolitionGripSPIDPresenter
) : (DeleteDraftResponse) -> Unit {

    override fun invoke(res: DeleteDraftResponse) {
        presenter.view.hideLoading()
        if (res.errorCode == "00" || res.errorCode == null) {

            presenter.onNewRequestButtonPress()
            presenter.getDrafts()
        } else if (res.errorCode == "11") {
            presenter.view.showErrorAndGoToDraftList()
        } else {
            presenter.view.showGenericError()
        }
    }
}
