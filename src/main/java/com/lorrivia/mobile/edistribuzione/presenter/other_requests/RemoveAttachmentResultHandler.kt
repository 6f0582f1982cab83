/*
 * Routes a delete-attachment result by meta code: 0 clears the pending removal and continues with
 * checkToUpload, 11 returns to the draft list, and any other value, including a null meta, shows a
 * service-unavailable popup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.response.DeleteFileResponse
import com.lorrivia.mobile.edistribuzione.R

internal class RemoveAttachmentResultHandler(
        private val presenter: OtherRequestsPresenter,
        private val buttonType: String
) : (DeleteFileResponse) -> Unit {

    override operator fun invoke(deleteFileResponse: DeleteFileResponse) {
        when (deleteFileResponse.meta?.code) {
            0 -> {
                // Indexes with presenter.fileIndex, so it must still point at the attachment this
                // delete was sent for.
                presenter.otherRequestsRequestAttachments[presenter.fileIndex].toRemove = ""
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
