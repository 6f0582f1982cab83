/*
 * Once the current user is loaded, resets the presenter's collective connection state for a new
 * request and then loads drafts. It stores the user and the category as a string, then builds the
 * fixed attachment list. It wraps that list in a fresh CollectiveConnectionRequest and sets the
 * presenter's attachment field from that request. The user, category, request and attachments are
 * all in place before getDrafts runs.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequestAttachment

class UserLoadedHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
    private val category: Int,
) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.user = user
        // This empty request is replaced a few steps below by one that carries the attachment
        // list.
        presenter.collectiveConnectionRequest = CollectiveConnectionRequest()
        presenter.category = category.toString()

        // Five slots in a fixed order, all visible and uploadable as a document or an image. The
        // first four are mandatory and the last is optional. Two carry a document link with a
        // character range; the other three have an empty url and a range of 0 to 0.
        presenter.attachmentList = arrayListOf(
            CollectiveConnectionRequestAttachment(
                fileTypology = AttachmentFileTypology.MODULO_FIRMATO,
                uploadType = AttachmentUploadType.DOC_IMG,
                isMandatory = true,
                hide = false,
                url = "https://docs.utility.example/documents/services/allacciamento_collettivo/Allacciamento_collettivo.pdf",
                firstLinkedChar = 47,
                lastLinkedChar = 50
            ),
            CollectiveConnectionRequestAttachment(
                fileTypology = AttachmentFileTypology.STRALCIO_PLANIMETRICO,
                uploadType = AttachmentUploadType.DOC_IMG,
                isMandatory = true,
                hide = false,
                url = "",
                firstLinkedChar = 0,
                lastLinkedChar = 0
            ),
            CollectiveConnectionRequestAttachment(
                fileTypology = AttachmentFileTypology.PROGETTO,
                uploadType = AttachmentUploadType.DOC_IMG,
                isMandatory = true,
                hide = false,
                url = "",
                firstLinkedChar = 0,
                lastLinkedChar = 0
            ),
            CollectiveConnectionRequestAttachment(
                fileTypology = AttachmentFileTypology.CI,
                uploadType = AttachmentUploadType.DOC_IMG,
                isMandatory = true,
                hide = false,
                url = "",
                firstLinkedChar = 0,
                lastLinkedChar = 0
            ),
            CollectiveConnectionRequestAttachment(
                fileTypology = AttachmentFileTypology.ASCENSORE,
                uploadType = AttachmentUploadType.DOC_IMG,
                isMandatory = false,
                hide = false,
                url = "https://docs.utility.example/documents/services/allacciamento_collettivo/Scheda_ascensore.pdf",
                firstLinkedChar = 97,
                lastLinkedChar = 100
            )
        )

        presenter.collectiveConnectionRequest =
            CollectiveConnectionRequest(attachments = presenter.attachmentList)

        // Taken from the newly built request rather than from attachmentList directly.
        presenter.collectiveConnectionRequestAttachments =
            presenter.collectiveConnectionRequest.attachments

        // Drafts are fetched only after the request state is rebuilt, so the responses handled
        // later work against the new request.
        presenter.getDrafts()
    }

}
