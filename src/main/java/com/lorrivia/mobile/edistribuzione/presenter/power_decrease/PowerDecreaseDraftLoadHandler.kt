/*
 * Acts on a loaded draft only when the error code is "00" and data is present. A status of "Bozza"
 * resumes the draft, any other status returns to the draft list, and a failed response shows a
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.response.GetDraftByIdResponse

/**
 * Used to handle the result of the request that retrieves an existing power decrease draft.
 */
class PowerDecreaseDraftLoadHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val draftId: String
) : ((GetDraftByIdResponse) -> Unit) {

    override fun invoke(getDraftByIdResponse: GetDraftByIdResponse) {
        if (getDraftByIdResponse.errorCode == "00" && getDraftByIdResponse.getDraftByIDData != null) {
            if (getDraftByIdResponse.getDraftByIDData!!.status == "Bozza") {
                // Runs before resumeDraft, so the new-request setup is done before the draft data
                // reaches the view.
                presenter.onNewRequestButtonPress()
                presenter.view.resumeDraft(draftId, getDraftByIdResponse.getDraftByIDData!!)
            } else {
                presenter.view.showErrorAndGoToDraftList()
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
