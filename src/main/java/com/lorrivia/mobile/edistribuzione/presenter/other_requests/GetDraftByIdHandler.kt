package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.response.GetDraftByIdResponse

internal class GetDraftByIdHandler(
    private val presenter: OtherRequestsPresenter,
    private val draftID: String
) : Function1<GetDraftByIdResponse, Unit> {

    override fun invoke(response: GetDraftByIdResponse) {
        // Only error code "00" with draft data counts as success. Any other response hides loading
        // and shows a generic error.
        if (response.getErrorCode() == "00" && response.getGetDraftByIDData() != null) {
            val draftByIDData = response.getGetDraftByIDData()!!
            val status = draftByIDData.getStatus()
            // Only a draft with status "Bozza" is resumed. Any other status sends the user back to
            // the draft list.
            if (status == "Bozza") {
                presenter.onNewRequestButtonPress()
                presenter.otherRequestsRequest
                    .setLastModifiedDate(response.getGetDraftByIDData()!!.getLastModifiedDate())
                presenter.view.resumeDraft(draftID, response.getGetDraftByIDData()!!)
            } else {
                presenter.view.showErrorAndGoToDraftList()
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
