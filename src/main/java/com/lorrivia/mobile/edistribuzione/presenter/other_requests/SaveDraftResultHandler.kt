/*
 * Processes the save-draft response. Code "00" stores the new draft ID and last-modified date on
 * the request and continues with checkToRemove, codes passing the "12" check show the server
 * description in a popup, and every other case hides loading and shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.response.AddDraftResponse

internal class SaveDraftResultHandler(
        private val presenter: OtherRequestsPresenter,
        private val buttonType: String
) : (AddDraftResponse) -> Unit {

    override operator fun invoke(addDraftResponse: AddDraftResponse) {
        if (!addDraftResponse.errorCode.isNullOrEmpty()) {
            // Success case
            if (addDraftResponse.errorCode == "00") {
                presenter.otherRequestsRequest.draftID = addDraftResponse.draftID
                presenter.otherRequestsRequest.lastModifiedDate = addDraftResponse.lastModifiedDate
                presenter.checkToRemove(buttonType)
                return
            }
            // Codes from "12" on are shown with their description, when present
            if (addDraftResponse.errorCode!! >= "12" && !addDraftResponse.errorDescription.isNullOrEmpty()) {
                presenter.showPopupError(addDraftResponse.errorDescription!!)
                return
            }
        }
        // Error case
        presenter.view.hideLoading()
        presenter.view.showGenericError()
    }
}
