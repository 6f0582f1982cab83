/*
 * Interprets the update-draft response. Code "00" refreshes lastModifiedDate on the shared request
 * and continues with checkToRemove. Code "11" goes to the services menu, and "12" or above with a
 * description shows that description. Everything else shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.response.UpdateDraftResponse

class UpdateDraftResultHandler(
    private val presenter: RequestTracedImplantsPresenterImpl,
    private val buttonType: String
) : (UpdateDraftResponse) -> Unit{
    override fun invoke(updateDraftResponse: UpdateDraftResponse) {
        if (updateDraftResponse.errorCode.isNullOrEmpty())
            presenter.view.showGenericError()
        else if (updateDraftResponse.errorCode == "00") {
            presenter.requestTracedImplantsRequest.lastModifiedDate = updateDraftResponse.lastModifiedDate

            presenter.checkToRemove(buttonType)
        }
        else if (updateDraftResponse.errorCode == "11") {
            presenter.view.showErrorAndGoToServicesMenu()
        }
        // error codes are compared as strings
        else if (updateDraftResponse.errorCode!! >= "12" && updateDraftResponse.errorDescription.isNullOrEmpty().not()) {
            presenter.showPopupError(updateDraftResponse.errorDescription!!)
        }
        else
            presenter.view.showGenericError()
    }
}
