/*
 * Sets up the presenter's power-decrease state once user info arrives, then loads the drafts. It
 * stores the user, a fresh CompilationHelpFilter and the category as a string (3 becomes "3"). It
 * builds the request around a two-entry attachment list and reads the request's attachments back
 * into the presenter.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequestAttachment

/**
 * Handler for user info response
 */
class InitRequestHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val category: Int
) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.user = user
        presenter.compilationHelpFilter = CompilationHelpFilter()
        presenter.category = category.toString()
        // Both attachment slots are mandatory, visible DOC_IMG uploads that differ only in
        // typology, ATTACH and CI.
        presenter.attachmentList = arrayListOf(
            PowerDecreaseRequestAttachment(
                uploadType = AttachmentUploadType.DOC_IMG,
                isMandatory = true,
                hide = false,
                fileTypology = AttachmentFileTypology.ATTACH
            ),
            PowerDecreaseRequestAttachment(
                uploadType = AttachmentUploadType.DOC_IMG,
                isMandatory = true,
                hide = false,
                fileTypology = AttachmentFileTypology.CI
            )
        )
        presenter.powerDecreaseRequest = PowerDecreaseRequest(
            attachments = presenter.attachmentList
        )
        // This reads from the request built just above, so it must follow the request's creation.
        presenter.powerDecreaseRequestAttachments = presenter.powerDecreaseRequest.attachments
        // getDrafts runs last so every field above is set before the drafts load.
        presenter.getDrafts()
    }
}
