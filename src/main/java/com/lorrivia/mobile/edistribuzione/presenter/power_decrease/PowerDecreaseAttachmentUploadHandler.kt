/*
 * Routes a file-removal response by its meta code. Code 11 sends the user back to the draft list,
 * and any other code, including a missing meta, shows a service-unavailable popup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import com.lorrivia.mobile.edistribuzione.R
import app.response.DeleteFileResponse

/**
 * Used to handle the result of the request that removes a file.
 */
class PowerDecreaseAttachmentUploadHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val buttonType: String
) : ((DeleteFileResponse) -> Unit) {

    override fun invoke(response: DeleteFileResponse) {
        when (response.meta?.code) {
            0 -> {
                // Clearing toRemove on the attachment at fileIndex marks its removal as done,
                // before checkToUpload continues with the same button type.
                presenter.powerDecreaseRequestAttachments[presenter.fileIndex].toRemove = ""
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
