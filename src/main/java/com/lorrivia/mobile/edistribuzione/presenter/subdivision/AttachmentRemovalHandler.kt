package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.response.DeleteFileResponse

/**
 * Handles the response of the attachment removal:
 * 1. Code 0 clears the [toRemove] flag on the current attachment and then calls [checkToUpload].
 * 2. Code 11 shows an error and goes back to the draft list.
 * Any other code falls through to a generic error.
 */
internal class AttachmentRemovalHandler(
    private val presenter: SubdivisionPresenter,
    private val buttonType: String
) : (DeleteFileResponse) -> Unit {

    /**
     * A null meta or null code matches neither branch and ends in the generic error.
     */
    override fun invoke(it: DeleteFileResponse) {
        when (it.meta?.code) {
            // fileIndex must point at the attachment whose removal was requested; an index outside
            // subdivisionRequestAttachments throws.
            0 -> {
                // Mark the local entry as no longer pending removal and continue with the upload.
                presenter.subdivisionRequestAttachments[presenter.fileIndex].toRemove = ""
                // Loading stays visible here while checkToUpload continues the chain.
                presenter.checkToUpload(buttonType)
            }
            11 -> {
                presenter.view.showErrorAndGoToDraftList()
            }
            else -> {
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
        }
    }
}
