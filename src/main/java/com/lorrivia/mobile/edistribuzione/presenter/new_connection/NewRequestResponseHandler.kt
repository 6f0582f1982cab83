/*
 * Handles a DeleteDraft response after first hiding loading. A code of "00" or null starts a new
 * request and reloads the list through getDrafts, "11" returns to the draft list, and any other
 * code shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.response.DeleteDraftResponse

/**
 * NewRequestResponseHandler: Gestisce il risultato della chiamata DeleteDraft
 *
 * @param presenter Presenter
 */

internal class NewRequestResponseHandler(
    private val presenter: NewConnectionPresenterImpl
) : (DeleteDraftResponse) -> Unit {
    override fun invoke(deleteDraftResponse: DeleteDraftResponse) {
        presenter.view.hideLoading()
        when(deleteDraftResponse.errorCode) {
            "00", null -> {
                presenter.onNewRequestButtonPress()
                presenter.getDrafts()
            }
            "11" -> presenter.view.showErrorAndGoToDraftList()
            else -> {
                presenter.view.showGenericError()
            }
        }
    }
}
