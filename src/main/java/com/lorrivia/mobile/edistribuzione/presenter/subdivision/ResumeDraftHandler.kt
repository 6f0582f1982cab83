/*
 * Handles a draft fetched by id: a draft still in the "Bozza" status is reopened for editing, any
 * other status sends the user back to the draft list with an error, and an error reply shows a
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.response.GetDraftByIdResponse

class ResumeDraftHandler(
        private val presenter: SubdivisionPresenter,
        private val draftID: String
) : ((GetDraftByIdResponse) -> Unit) {

    override fun invoke(response: GetDraftByIdResponse) {
        // Both the "00" code and a non-null payload are required; otherwise loading is hidden
        // before the generic error appears.
        if (response.errorCode == "00" && response.getDraftByIDData != null) {
            if (response.getDraftByIDData!!.status == "Bozza") {
                presenter.onNewRequestButtonPress()
                // Copied onto the current request after the new-request step and before the view
                // resumes the draft.
                presenter.subdivisionRequest.lastModifiedDate =
                        response.getDraftByIDData!!.lastModifiedDate
                presenter.view.resumeDraft(draftID, response.getDraftByIDData!!)
            } else {
                presenter.view.showErrorAndGoToDraftList()
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
