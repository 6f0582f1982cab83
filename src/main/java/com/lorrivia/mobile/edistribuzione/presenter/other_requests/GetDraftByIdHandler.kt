/*
 * Handles the reply to a draft lookup: a successful reply for a draft in "Bozza" status is resumed
 * in the view, any other status returns to the draft list, and a failed or empty reply hides
 * loading and shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.response.GetDraftByIdResponse

internal class GetDraftByIdHandler(
    private val presenter: OtherRequestsPresenter,
    private val draftID: String
) : Function1<GetDraftByIdResponse, Unit> {

    override fun invoke(response: GetDraftByIdResponse) {
        if (response.errorCode == "00" && response.getDraftByIDData != null) {
            val draftByIDData = response.getDraftByIDData!!
            val status = draftByIDData.status
            if (status == "Bozza") {
                // This runs before the date is copied, so the date is written after whatever this
                // call does to otherRequestsRequest.
                presenter.onNewRequestButtonPress()
                presenter.otherRequestsRequest
                    .lastModifiedDate = response.getDraftByIDData!!.lastModifiedDate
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
