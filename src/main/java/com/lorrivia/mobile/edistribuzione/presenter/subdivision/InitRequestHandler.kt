/*
 * Once the user is loaded, resets the subdivision state held on the presenter, fills a new request
 * with a fixed list of six attachment slots, and then starts loading drafts. The user, category,
 * attachment list, request and request attachments all live on the presenter, and this handler
 * overwrites each of them on every call. The draft fetch comes last, after every presenter field
 * has been set.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequestAttachment

class InitRequestHandler(
        private val presenter: SubdivisionPresenter,
        private val category: Int
) : ((User) -> Unit) {

    override fun invoke(user: User) {
        // Replaces any user from an earlier call.
        presenter.user = user
        // An empty request is set first and then replaced below by one built with the attachment
        // list, so no request from an earlier call survives this handler.
        presenter.subdivisionRequest = SubdivisionRequest()
        // The integer category is kept as a string, so 3 becomes "3".
        presenter.category = category.toString()
        // Five slots are mandatory and only the last, CONVENZIONE_COMUNE, is optional; none is
        // hidden and all use the DOC_IMG upload type. Only the first slot carries a link, with
        // firstLinkedChar 44 and lastLinkedChar 47, while the others use an empty url and 0 for
        // both positions.
        presenter.attachmentList = arrayListOf<SubdivisionRequestAttachment>(
            SubdivisionRequestAttachment(
                fileTypology = AttachmentFileTypology.MODULO_FIRMATO,
                isMandatory = true,
                hide = false,
                url = "https://www.utility.example/documents/subdivision/Lottizzazione.pdf",
                firstLinkedChar = 44,
                lastLinkedChar = 47,
                uploadType = AttachmentUploadType.DOC_IMG
            ),
            SubdivisionRequestAttachment(
                fileTypology = AttachmentFileTypology.PROGETTO_LOTTI,
                isMandatory = true,
                hide = false,
                url = "",
                firstLinkedChar = 0,
                lastLinkedChar = 0,
                uploadType = AttachmentUploadType.DOC_IMG
            ),
            SubdivisionRequestAttachment(
                fileTypology = AttachmentFileTypology.STRALCIO_PLANIMETRICO,
                isMandatory = true,
                hide = false,
                url = "",
                firstLinkedChar = 0,
                lastLinkedChar = 0,
                uploadType = AttachmentUploadType.DOC_IMG
            ),
            SubdivisionRequestAttachment(
                fileTypology = AttachmentFileTypology.PRG,
                isMandatory = true,
                hide = false,
                url = "",
                firstLinkedChar = 0,
                lastLinkedChar = 0,
                uploadType = AttachmentUploadType.DOC_IMG
            ),
            SubdivisionRequestAttachment(
                fileTypology = AttachmentFileTypology.CI,
                isMandatory = true,
                hide = false,
                url = "",
                firstLinkedChar = 0,
                lastLinkedChar = 0,
                uploadType = AttachmentUploadType.DOC_IMG
            ),
            SubdivisionRequestAttachment(
                fileTypology = AttachmentFileTypology.CONVENZIONE_COMUNE,
                isMandatory = false,
                hide = false,
                url = "",
                firstLinkedChar = 0,
                lastLinkedChar = 0,
                uploadType = AttachmentUploadType.DOC_IMG
            )
        )

        // Rebuilt with the attachment list passed in as its attachments.
        presenter.subdivisionRequest =
            SubdivisionRequest(attachments = presenter.attachmentList)
        // Read back from the request rather than from attachmentList, so this field matches
        // whatever the request holds.
        presenter.subdivisionRequestAttachments = presenter.subdivisionRequest.attachments

        //Call Subdivision Draft
        presenter.getDrafts()
    }
}
