package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.response.UploadFileResponse
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState

/*
 * AttachmentUploadResponseHandler.kt
 * Handle the response from the service that uploads the attachments of a request.
 */
internal class AttachmentUploadResponseHandler(private val presenter: OtherRequestsPresenter, private val buttonType: String) : (UploadFileResponse) -> Unit {

    /**
     * The upload text is hidden before branching, so every outcome, including errors, clears it.
     */
    override fun invoke(it: UploadFileResponse) {
        presenter.view.hideLoadingTextView()
        when (it.meta?.code) {
            0 -> {
                saveUploadedFile(it)
            }
            1 -> {
                // Code 1 with status "error" is still saved as an uploaded file; code 1 with any
                // other status shows the unavailable popup.
                if (it.meta?.status == "error") {
                    saveUploadedFile(it)
                } else presenter.showPopupError(presenter.context.getString(R.string.service_not_available))
            }
            // Code 11 sends the user back to the draft list instead of showing a popup.
            11 -> {
                presenter.view.showErrorAndGoToDraftList()
            }
            else -> {
                presenter.showPopupError(presenter.context.getString(R.string.service_not_available))
            }
        }
    }

    /**
     * Save the uploaded file's details to the internal data and proceed to the last step.
     *
     * @param it the upload response
     */
    private fun saveUploadedFile(it: UploadFileResponse) {
        // Writes into the attachment at presenter.fileIndex, so that index must still point at the
        // sent file when the response arrives.
        presenter.otherRequestsRequestAttachments[presenter.fileIndex].state = AttachmentState.UPLOADED
        // Only the first uploaded file's IDs are kept; a null data or list leaves both IDs null.
        presenter.otherRequestsRequestAttachments[presenter.fileIndex].contentDocumentID = it.data?.uploadedFileList?.firstOrNull()?.contentDocumentID
        presenter.otherRequestsRequestAttachments[presenter.fileIndex].contentVersionID = it.data?.uploadedFileList?.firstOrNull()?.contentVersionID
        presenter.lastStep(buttonType)
    }
}
