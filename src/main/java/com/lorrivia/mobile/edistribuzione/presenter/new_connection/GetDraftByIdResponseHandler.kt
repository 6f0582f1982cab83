/*
 * Handles a getDraftById response. A code of "00" with data present and a status of "Bozza"
 * resumes that draft. Any other status goes back to the draft list. A different code or missing
 * data shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.response.GetDraftByIdResponse

/**
 * GetDraftByIdResponseHandler: Gestisce il risultato della chiamata getDraftById.
 *
 * @param presenter Presenter
 * @param draftID id della richiesta di bozza
 */

internal class GetDraftByIdResponseHandler(
    private val presenter: NewConnectionPresenterImpl,
    private val draftID: String
) : (GetDraftByIdResponse) -> Unit {
    override fun invoke(getDraftByIdResponse: GetDraftByIdResponse) {
        val dm = getDraftByIdResponse.getDraftByIDData

        if (getDraftByIdResponse.errorCode == "00" && dm != null) {
            if (dm.status == "Bozza") {
                presenter.onNewRequestButtonPress()
                // The date is stored after onNewRequestButtonPress, so that call cannot overwrite
                // it before resumeDraft runs.
                presenter.newConnectionRequest.lastModifiedDate = dm.lastModifiedDate
                presenter.view.resumeDraft(draftID, dm)
            } else
                presenter.view.showErrorAndGoToDraftList()
        } else  {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
