/*
 * Handles the get-draft-by-id response. With errorCode "00" and data present, a draft whose status
 * is "Bozza" is resumed, and any other status sends the user to the draft list. Every other
 * response hides loading and shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.response.GetDraftByIdResponse
import app.view2.RequestTracedImplantsView

class OnDraftLoaded(
    private val presenter: RequestTracedImplantsPresenterImpl,
    private val draftId: String
) : (GetDraftByIdResponse) -> Unit {
    override fun invoke(response: GetDraftByIdResponse) {

        if (response.errorCode == "00" && response.getDraftByIDData != null) {

            // The !! holds because the branch above already checked the data for null.
            if (response.getDraftByIDData!!.status == "Bozza") {

                // On this path the presenter first runs its new-request step, then copies the
                // draft's lastModifiedDate, then resumes; loading is hidden only in the failure
                // branch.
                presenter.onNewRequestButtonPress()
                presenter.requestTracedImplantsRequest.lastModifiedDate = response.getDraftByIDData!!.lastModifiedDate
                (presenter.getView() as RequestTracedImplantsView).resumeDraft(draftId, response.getDraftByIDData!!)
            } else {
                (presenter.getView() as RequestTracedImplantsView).showErrorAndGoToDraftList()
            }
        } else {
            (presenter.getView() as RequestTracedImplantsView).hideLoading()
            (presenter.getView() as RequestTracedImplantsView).showGenericError()
        }
    }
}
