/*
 * Reacts to the delete-file response for the attachment at presenter.fileIndex. Code 0 clears its
 * toRemove mark and continues with checkToUpload using the same buttonType. Code 11 leads to the
 * draft list, and any other or null code shows a service-unavailable popup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import com.lorrivia.mobile.edistribuzione.R
import app.response.DeleteFileResponse

class AttachmentCheckResultHandler(
    private val presenter: RequestTracedImplantsPresenterImpl,
    private val buttonType: String
) : (DeleteFileResponse) -> Unit{
    override fun invoke(deleteFileResponse: DeleteFileResponse) {

        when (deleteFileResponse.meta?.code) {
            0 -> {
                // fileIndex is read when the response arrives, so it must still point at the
                // attachment whose deletion was requested.
                presenter.requestTracedImplantsRequestAttachments[presenter.fileIndex].toRemove = ""

                presenter.checkToUpload(buttonType)
            }
            11 -> {
                presenter.view.showErrorAndGoToDraftList()
            }
            else -> {
                presenter.showPopupError(presenter.context.getString(R.string.service_not_available))
            }
        }
    }
}
