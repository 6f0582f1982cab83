/*
 * Applies an upload reply to the attachment at presenter.fileIndex. Meta code 11 returns to the
 * draft list. Codes 0 and 1 can mark the attachment uploaded, store the IDs of the first uploaded
 * file and call lastStep with buttonType. Any other code, including a null meta, shows the generic
 * error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import app.response.UploadFileResponse

internal class UploadAttachmentResponseHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
    private val buttonType: String,
) : (UploadFileResponse) -> Unit {
    override fun invoke(response: UploadFileResponse) {
        presenter.view.hideLoadingTextView()
        when (response.meta?.code) {
            11 -> {
                presenter.view.showErrorAndGoToDraftList()
            }

            0, 1 -> {
                // Code 1 is accepted only together with the "error" status
                when (response.meta?.code == 1 && response.meta?.status != "error") {
                    true -> {
                        presenter.view.hideLoading()
                        presenter.view.showGenericError()
                    }

                    else -> {
                        // fileIndex has to be a valid index into
                        // collectiveConnectionRequestAttachments. An empty or missing
                        // uploadedFileList leaves both IDs null.
                        presenter.collectiveConnectionRequestAttachments[presenter.fileIndex].state =
                            AttachmentState.UPLOADED
                        presenter.collectiveConnectionRequestAttachments[presenter.fileIndex].contentDocumentID =
                            response.data?.uploadedFileList?.firstOrNull()?.contentDocumentID
                        presenter.collectiveConnectionRequestAttachments[presenter.fileIndex].contentVersionID =
                            response.data?.uploadedFileList?.firstOrNull()?.contentVersionID
                        presenter.lastStep(buttonType)
                    }
                }
            }

            else -> {
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
        }
    }
}
