/*
 * Handles the reply to a file deletion: meta code 0 clears the toRemove mark of the attachment at
 * presenter.fileIndex and continues with checkToUpload for the same button, code 11 leads to the
 * draft list, and the rest show a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.response.DeleteFileResponse

class AttachmentResponseHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
    private val buttonType: String,
) : (DeleteFileResponse) -> Unit {
    override fun invoke(response: DeleteFileResponse) {
        when (response.meta?.code) {
            0 -> {
                presenter.collectiveConnectionRequestAttachments[presenter.fileIndex].toRemove = ""
                presenter.checkToUpload(buttonType)
            }
            11 -> presenter.view.showErrorAndGoToDraftList()
            else -> {
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
        }
    }
}
