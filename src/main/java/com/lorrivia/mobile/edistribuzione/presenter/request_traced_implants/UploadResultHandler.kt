/*
 * Reacts to the upload response for the attachment at presenter.fileIndex. A successful result
 * marks the attachment UPLOADED and stores the first uploaded file's document and version IDs. It
 * then continues with lastStep using the same buttonType. Code 11 leads to the draft list, and
 * other codes show a service-unavailable popup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import app.response.UploadFileResponse

class UploadResultHandler(
    private val presenter: RequestTracedImplantsPresenterImpl,
    private val buttonType: String
) : (UploadFileResponse) -> Unit {
    override fun invoke(uploadResponse: UploadFileResponse) {
        // The text loading indicator is hidden first, so it closes on every branch below.
        presenter.view.hideLoadingTextView()

        when (uploadResponse.meta?.code) {
            0 -> {
                presenter.requestTracedImplantsRequestAttachments[presenter.fileIndex].state = AttachmentState.UPLOADED
                // Only the first entry of uploadedFileList is used; if the list is empty or
                // missing, both IDs become null while the state is still UPLOADED.
                presenter.requestTracedImplantsRequestAttachments[presenter.fileIndex].contentDocumentID = uploadResponse.data?.uploadedFileList?.firstOrNull()?.contentDocumentID
                presenter.requestTracedImplantsRequestAttachments[presenter.fileIndex].contentVersionID = uploadResponse.data?.uploadedFileList?.firstOrNull()?.contentVersionID
                presenter.lastStep(buttonType)
            }

            11 -> {
                presenter.view.showErrorAndGoToDraftList()
            }

            // Code 1 counts as success only when status is exactly "error"; in that case it runs
            // the same steps as code 0, and any other status shows the popup.
            1 -> {
                if (uploadResponse.meta?.status == "error") {
                    presenter.requestTracedImplantsRequestAttachments[presenter.fileIndex].state = AttachmentState.UPLOADED
                    presenter.requestTracedImplantsRequestAttachments[presenter.fileIndex].contentDocumentID = uploadResponse.data?.uploadedFileList?.firstOrNull()?.contentDocumentID
                    presenter.requestTracedImplantsRequestAttachments[presenter.fileIndex].contentVersionID = uploadResponse.data?.uploadedFileList?.firstOrNull()?.contentVersionID
                    presenter.lastStep(buttonType)
                }
                else
                    presenter.showPopupError(presenter.context.getString(R.string.service_not_available))
            }

            else -> {
                // Any other code, or a null meta, shows the service-unavailable popup.
                presenter.showPopupError(presenter.context.getString(R.string.service_not_available))
            }
        }
    }
}
