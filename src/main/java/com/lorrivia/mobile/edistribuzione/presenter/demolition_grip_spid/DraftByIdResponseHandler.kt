/*
 * Handles a get-draft-by-id response for the demolition flow and picks one of three outcomes: a
 * generic error, resuming the draft with its data, or an error that returns to the draft list.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.response.GetDraftByIdResponse

class DraftByIdResponseHandler(
    private val presenter: DemolitionGripSPIDPresenter,
    private val draftID: String,
) : Function1<GetDraftByIdResponse, Unit> {
    override fun invoke(it: GetDraftByIdResponse) {
        // Any error code other than "00", or a missing data payload, counts as failure. Loading is
        // hidden only on this branch.
        if (it.errorCode != "00" || it.getDraftByIDData == null) {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
            // we consider only drafts with status Bozza
        } else if (it.getDraftByIDData!!.status == "Bozza") {
            // Runs before the lastModifiedDate is attached and the draft is resumed.
            presenter.onNewRequestButtonPress()
            // attach lastModifiedDate to demolitionGripSPIDRequest
            presenter.demolitionGripSPIDRequest.lastModifiedDate = it.getDraftByIDData!!.lastModifiedDate
            // resume draft
            presenter.view.resumeDraft(draftID, it.getDraftByIDData!!)
        } else {
            // Reached when data is present but its status is anything other than "Bozza".
            presenter.view.showErrorAndGoToDraftList()
        }
    }
}
