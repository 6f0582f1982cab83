/*
 * Handles an upload reply for the attachment at presenter.fileIndex. An accepted reply marks it
 * UPLOADED, stores the returned IDs and calls lastStep; code 11 returns to the draft list, and
 * anything else shows a popup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import app.response.UploadFileResponse

class UploadFileResponseHandler(
    private val presenter: DemolitionGripPresenter,
    private val buttonType: String
) : Function1<UploadFileResponse, Unit> {

    override fun invoke(it: UploadFileResponse) {
        presenter.view.hideLoadingTextView()
        // Code 1 counts as accepted only when status is "error". A null meta falls through to the
        // popup.
        if (it.meta?.code == 0 || (it.meta?.code == 1 && it.meta?.status == "error")) {
            presenter.demolitionGripRequestAttachments[presenter.fileIndex].state =
                AttachmentState.UPLOADED
            // Only the first entry of uploadedFileList is read, so an empty or null list leaves
            // both IDs null.
            presenter.demolitionGripRequestAttachments[presenter.fileIndex].contentDocumentID =
                it.data?.uploadedFileList?.firstOrNull()?.contentDocumentID
            presenter.demolitionGripRequestAttachments[presenter.fileIndex].contentVersionID =
                it.data?.uploadedFileList?.firstOrNull()?.contentVersionID
            presenter.lastStep(buttonType)
        } else if (it.meta?.code == 11) {
            presenter.view.showErrorAndGoToDraftList()
        } else {
            val err = presenter.context.getString(R.string.service_not_available)
            presenter.showPopupError(err)
        }
    }
}
