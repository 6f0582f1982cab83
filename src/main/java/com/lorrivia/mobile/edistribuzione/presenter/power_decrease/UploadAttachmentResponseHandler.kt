/*
 * Handles the reply to one attachment upload and acts on the entry at presenter.fileIndex in
 * powerDecreaseRequestAttachments, so fileIndex must point at the file just sent. Meta code 0, and
 * code 1 with status "error", mark that entry UPLOADED, copy the document and version IDs and
 * continue with lastStep(buttonType). Code 11 goes to the draft list, and everything else,
 * including a missing meta, shows the service_not_available popup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import app.response.UploadFileResponse

internal class UploadAttachmentResponseHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val buttonType: String
) : (UploadFileResponse) -> Unit{
    override fun invoke(it: UploadFileResponse) {
        // Only the loading text view is hidden here, and the branches below decide what follows.
        presenter.view.hideLoadingTextView()
        when (it.meta?.code) {
            0 -> {
                presenter.powerDecreaseRequestAttachments[presenter.fileIndex].state =
                    AttachmentState.UPLOADED
                // The IDs come from the first uploaded entry only and stay null when the list is
                // missing or empty.
                presenter.powerDecreaseRequestAttachments[presenter.fileIndex].contentDocumentID =
                    it.data?.uploadedFileList?.firstOrNull()?.contentDocumentID
                presenter.powerDecreaseRequestAttachments[presenter.fileIndex].contentVersionID =
                    it.data?.uploadedFileList?.firstOrNull()?.contentVersionID

                presenter.lastStep(buttonType)
            }
            1 -> {
                // Code 1 with status "error" is handled like a successful upload
                if (it.meta?.status == "error") {
                    presenter.powerDecreaseRequestAttachments[presenter.fileIndex].state =
                        AttachmentState.UPLOADED
                    presenter.powerDecreaseRequestAttachments[presenter.fileIndex].contentDocumentID =
                        it.data?.uploadedFileList?.firstOrNull()?.contentDocumentID
                    presenter.powerDecreaseRequestAttachments[presenter.fileIndex].contentVersionID =
                        it.data?.uploadedFileList?.firstOrNull()?.contentVersionID

                    presenter.lastStep(buttonType)
                }
                else presenter.showPopupError(presenter.context.getString(R.string.service_not_available))
            }
            11 -> presenter.view.showErrorAndGoToDraftList()
            else -> presenter.showPopupError(presenter.context.getString(R.string.service_not_available))
        }
    }
}
