/*
 * Handles the reply to saving a draft: error code "00" stores the returned draft id and
 * last-modified date on the request and continues with checkToRemove for the same button, while
 * any other code hides loading and shows an error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.response.AddDraftResponse

class DraftResponseHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
    private val buttonType: String,
) : (AddDraftResponse) -> Unit {
    override fun invoke(response: AddDraftResponse) {
        val responseCode = response.errorCode
        if (!responseCode.isNullOrEmpty() && responseCode == "00") {
            presenter.collectiveConnectionRequest.draftID = response.draftID
            presenter.collectiveConnectionRequest.lastModifiedDate = response.lastModifiedDate
            presenter.checkToRemove(buttonType)
        } else if (!responseCode.isNullOrEmpty() && responseCode >= "12") {
            presenter.view.hideLoading()
            val errorDescription = response.errorDescription
            if (!errorDescription.isNullOrEmpty())
                presenter.view.showNotCancelableError(errorDescription)
            else
                presenter.view.showGenericError()
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
