/*
 * Once the user is loaded, resets the presenter's form state and then starts loading drafts. It
 * stores the user, a new compilation help filter, a fresh two-entry attachment list and a new
 * request built on that list.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequestAttachment

class UserLoadedHandler(
    private val presenter : DemolitionGripPresenter
) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.user = user
        presenter.compilationHelpFilter = CompilationHelpFilter()
        // Both default attachments, ATTACH and CI, start mandatory and visible and take documents
        // or images.
        presenter.attachmentList = arrayListOf(
            DemolitionGripRequestAttachment(
                fileTypology = AttachmentFileTypology.ATTACH,
                isMandatory = true,
                hide = false,
                uploadType = AttachmentUploadType.DOC_IMG
            ),
            DemolitionGripRequestAttachment(
                fileTypology = AttachmentFileTypology.CI,
                isMandatory = true,
                hide = false,
                uploadType = AttachmentUploadType.DOC_IMG
            )
        )
        presenter.demolitionGripRequest = DemolitionGripRequest(
            attachments = presenter.attachmentList
        )
        // Read back from the request after it is built; getDrafts runs last so that it sees the
        // new state.
        presenter.demolitionGripRequestAttachments = presenter.demolitionGripRequest.attachments
        presenter.getDrafts()
    }
}
