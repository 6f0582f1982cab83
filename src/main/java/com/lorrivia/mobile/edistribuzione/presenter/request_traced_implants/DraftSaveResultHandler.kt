/*
 * Interprets the add-draft response. Code "00" copies draftID and lastModifiedDate onto the shared
 * request and continues with checkToRemove. A code of "12" or above that has a description shows
 * that description. Every other case shows a service-unavailable popup, including a null or empty
 * code.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import com.lorrivia.mobile.edistribuzione.R
import app.response.AddDraftResponse

class DraftSaveResultHandler(
    private val presenter: RequestTracedImplantsPresenterImpl,
    private val buttonType: String
) : (AddDraftResponse) -> Unit{
    override fun invoke(addDraftResponse: AddDraftResponse) {
        if (addDraftResponse.errorCode.isNullOrEmpty())
            presenter.showPopupError(presenter.context.getString(R.string.service_not_available))
        else if (addDraftResponse.errorCode == "00") {
            presenter.requestTracedImplantsRequest.draftID = addDraftResponse.draftID
            presenter.requestTracedImplantsRequest.lastModifiedDate = addDraftResponse.lastModifiedDate

            presenter.checkToRemove(buttonType)
        }
        // error codes are compared as strings
        else if (addDraftResponse.errorCode!! >= "12" && addDraftResponse.errorDescription.isNullOrEmpty().not()) {
            presenter.showPopupError(addDraftResponse.errorDescription!!)
        }
        else
            presenter.showPopupError(presenter.context.getString(R.string.service_not_available))
    }
}
