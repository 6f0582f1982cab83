/*
 * Reacts to a delete-file reply for the attachment at presenter.fileIndex by branching on
 * meta.code.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import com.lorrivia.mobile.edistribuzione.R
import app.response.DeleteFileResponse

class RemoveAttachmentResponseHandler(private val presenter: DemolitionGripPresenter, private val buttonType: String) :
    Function1<DeleteFileResponse, Unit> {

    override fun invoke(it: DeleteFileResponse) {
        when (it.meta?.code) {
            0 -> {
                // Code 0 blanks toRemove on that attachment, then passes the same buttonType on to
                // checkToUpload for the next step.
                presenter.demolitionGripRequestAttachments[presenter.fileIndex].toRemove =
                    ""
                presenter.checkToUpload(buttonType)
            }
            // Code 11 leaves the form for the draft list.
            11 -> {
                presenter.view.showErrorAndGoToDraftList()
            }
            else -> {
                // Any other code, including a null meta, shows the service_not_available text in a
                // popup.
                val err = presenter.context.getString(R.string.service_not_available)
                presenter.showPopupError(err)
            }
        }
    }

}
