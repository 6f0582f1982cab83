/*
 * Handles the update-draft response. "00" refreshes the request's last-modified date and continues
 * with checkToRemove, "11" shows an error and returns to the services menu, codes passing the "12"
 * check show the server description, and the rest show a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.response.UpdateDraftResponse

internal class UpdateDraftResultHandler(
        private val presenter: OtherRequestsPresenter,
        private val buttonType: String
) : (UpdateDraftResponse) -> Unit {
    override operator fun invoke(updateDraftResponse: UpdateDraftResponse) {
        if (!updateDraftResponse.errorCode.isNullOrEmpty()) {
            // Success case
            if (updateDraftResponse.errorCode == "00") {
                presenter.otherRequestsRequest.lastModifiedDate = updateDraftResponse.lastModifiedDate
                presenter.checkToRemove(buttonType)
                return
            }
            if (updateDraftResponse.errorCode!! == "11") {
                presenter.view.showErrorAndGoToServicesMenu()
                return
            }
            // Codes from "12" on are shown with their description, when present
            if (updateDraftResponse.errorCode!! >= "12" && !updateDraftResponse.errorDescription.isNullOrEmpty()) {
                presenter.showPopupError(updateDraftResponse.errorDescription!!)
                return
            }
        }
        // Error case
        presenter.view.showGenericError()
    }
}
