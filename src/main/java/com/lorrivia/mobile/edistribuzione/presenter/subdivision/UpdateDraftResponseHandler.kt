package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.response.UpdateDraftResponse

/**
 * Handles the API response for the "update-draft" operation.
 * On success stores the new [lastModifiedDate] returned by the server and proceeds
 * to check whether files need to be removed before uploading new ones.
 */
internal class UpdateDraftResponseHandler(
    private val presenter: SubdivisionPresenter,
    private val buttonType: String
) : (UpdateDraftResponse) -> Unit {

    override fun invoke(it: UpdateDraftResponse) {
        when {
            // Null and empty codes are caught first, which keeps the !! further down from
            // throwing.
            it.errorCode.isNullOrEmpty() -> {
                // No error code at all: treat as unexpected response shape.
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
            // Loading stays visible on success while checkToRemove continues the chain.
            it.errorCode == "00" -> {
                // Success: store the server-assigned last-modified timestamp.
                presenter.subdivisionRequest.lastModifiedDate = it.lastModifiedDate
                // Continue the upload chain: check if any attachments need to be removed first.
                presenter.checkToRemove(buttonType)
            }
            it.errorCode == "11" -> {
                presenter.view.showErrorAndGoToServicesMenu()
            }
            // The comparison is on strings, not numbers: "2" and "120" also pass, while "01" and
            // "10" do not.
            it.errorCode!! >= "12" -> {
                // For codes from "12" on, the error description is shown to the user
                // as a non-cancelable error message.
                presenter.view.hideLoading()
                if (!it.errorDescription.isNullOrEmpty())
                    // The isNullOrEmpty check just above guarantees this !! finds a value.
                    presenter.view.showNotCancelableError(it.errorDescription!!)
                else
                    // Fallback when no description is returned.
                    presenter.view.showGenericError()
            }
            else -> {
                // Any other error code falls through to the generic dialog.
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
        }
    }
}
