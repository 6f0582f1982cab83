/*
 * Resumes a draft fetched by its ID. When errorCode is "00" and data is present, the resume flow
 * runs only if the draft status is "Bozza"; any other status sends the user to the draft list. Any
 * other reply hides the loading indicator and shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.response.GetDraftByIdResponse

/**
 * Response handler for draft loaded by ID.
 * Handles response when loading a draft by its ID.
 */
class DraftLoadedHandler(
    private val presenter: NetworkPowerOutagePresenterImpl,
    private val draftID: String
) : (GetDraftByIdResponse) -> Unit {
    override fun invoke(response: GetDraftByIdResponse) {
        if (response.errorCode == "00" && response.getDraftByIDData != null) {
            val draftData = response.getDraftByIDData!!
            if (draftData.status == "Bozza") {
                // The last-modified date is written after onNewRequestButtonPress has run. The
                // view then resumes with the draftID this handler was built with.
                presenter.onNewRequestButtonPress()
                presenter.networkPowerOutageRequest.lastModifiedDate = draftData.lastModifiedDate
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
