/*
 * Prepares the traced-implants form once the user is loaded. It stores the user and the category
 * on the presenter and builds five document/image attachment slots. It wraps those slots in a new
 * RequestTracedImplantsRequest and points the presenter's attachment reference at the request's
 * list. Loading the drafts comes last, so getDrafts sees all of this state already set.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequestAttachment

class OnUserAttachmentsReady(
    private val presenter: RequestTracedImplantsPresenterImpl,
    private val category: Int
) : (User) -> Unit {

    override fun invoke(user: User) {
        presenter.user = user
        // Kept as text; category 3 becomes "3".
        presenter.category = category.toString()

        // Only the first slot is mandatory and visible, and slots two to five start optional and
        // hidden. Assigning a new list drops whatever attachments the presenter held before.
        presenter.attachmentList = arrayListOf(
            RequestTracedImplantsRequestAttachment(
                fileTypology = AttachmentFileTypology.ATTACH_1,
                uploadType = AttachmentUploadType.DOC_IMG,
                isMandatory = true,
                hide = false
            ),
            RequestTracedImplantsRequestAttachment(
                fileTypology = AttachmentFileTypology.ATTACH_2,
                uploadType = AttachmentUploadType.DOC_IMG,
                isMandatory = false,
                hide = true
            ),
            RequestTracedImplantsRequestAttachment(
                fileTypology = AttachmentFileTypology.ATTACH_3,
                uploadType = AttachmentUploadType.DOC_IMG,
                isMandatory = false,
                hide = true
            ),
            RequestTracedImplantsRequestAttachment(
                fileTypology = AttachmentFileTypology.ATTACH_4,
                uploadType = AttachmentUploadType.DOC_IMG,
                isMandatory = false,
                hide = true
            ),
            RequestTracedImplantsRequestAttachment(
                fileTypology = AttachmentFileTypology.ATTACH_5,
                uploadType = AttachmentUploadType.DOC_IMG,
                isMandatory = false,
                hide = true
            )
        )

        // Only the attachments are passed, so any other constructor parameters take their
        // defaults.
        presenter.requestTracedImplantsRequest = RequestTracedImplantsRequest(
            requestTracedImplantAttachments = presenter.attachmentList
        )

        // Read back from the request instead of attachmentList, so it always matches the list the
        // request holds.
        presenter.requestTracedImplantsRequestAttachments = presenter.requestTracedImplantsRequest.requestTracedImplantAttachments

        presenter.getDrafts()
    }
}
