package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.response.UploadFileResponse
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequestAttachment

/**
 * Handles the API response for a document-upload step.
 * Marks the attachment as [AttachmentState.UPLOADED], stores the identifiers received
 * from the server, then calls [SubdivisionPresenter.lastStep].
 * Meta code 11 goes back to the draft list; any other unhandled code triggers a generic error.
 */
internal class UploadResponseHandler(
    private val presenter: SubdivisionPresenter,
    private val buttonType: String
) : (UploadFileResponse) -> Unit {

    /**
     * The progress text is hidden for every code, before any branch is chosen.
     */
    override fun invoke(it: UploadFileResponse) {
        // Dismiss the upload progress text.
        presenter.view.hideLoadingTextView()
        // A null meta or null code falls to the else branch.
        when (it.meta?.code) {
            0 -> {
                // fileIndex must be a valid index into subdivisionRequestAttachments. Only the
                // first uploaded file is read: an empty or null list leaves both IDs null.
                presenter.subdivisionRequestAttachments[presenter.fileIndex].state = AttachmentState.UPLOADED
                // Store the document ID of the uploaded file.
                presenter.subdivisionRequestAttachments[presenter.fileIndex].contentDocumentID =
                    it.data?.uploadedFileList?.firstOrNull()?.contentDocumentID
                // Store the version ID of the uploaded file.
                presenter.subdivisionRequestAttachments[presenter.fileIndex].contentVersionID =
                    it.data?.uploadedFileList?.firstOrNull()?.contentVersionID
                // Loading stays visible on success; lastStep takes the chain on from here.
                presenter.lastStep(buttonType)
            }
            11 -> {
                presenter.view.showErrorAndGoToDraftList()
            }
            1 -> {
                // status must be exactly "error"; any other status, including null, ends in the
                // generic error.
                if (it.meta?.status == "error") {
                    // Code 1 with status "error" is handled like a successful upload.
                    presenter.subdivisionRequestAttachments[presenter.fileIndex].state = AttachmentState.UPLOADED
                    // Same extraction as code 0, with the same empty-list and null-list behaviour.
                    presenter.subdivisionRequestAttachments[presenter.fileIndex].contentDocumentID =
                        it.data?.uploadedFileList?.firstOrNull()?.contentDocumentID
                    presenter.subdivisionRequestAttachments[presenter.fileIndex].contentVersionID =
                        it.data?.uploadedFileList?.firstOrNull()?.contentVersionID
                    presenter.lastStep(buttonType)
                } else {
                    // Code 1 without error status: treat as failure.
                    presenter.view.hideLoading()
                    presenter.view.showGenericError()
                }
            }
            else -> {
                // All other codes are unrecoverable errors.
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
        }
    }
}
