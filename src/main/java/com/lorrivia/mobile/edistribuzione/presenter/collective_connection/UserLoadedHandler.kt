package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequestAttachment

/**
 * On user load, this resets the request and builds the fixed attachment list: four mandatory
 * documents plus an optional elevator sheet. It then fetches drafts.
 */
class UserLoadedHandler(
    private val presenter: CollectiveConnectionPresenter,
    private val category: Int,
) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.user = user
        presenter.collectiveConnectionRequest = CollectiveConnectionRequest()
        // The category is kept as a string, so 3 becomes "3".
        presenter.category = category.toString()

        // Only entries with a pdfUrl have non-zero description positions; entries without a URL
        // use 0 and 0. Every entry starts as not uploaded.
        presenter.attachmentList = arrayListOf(
            CollectiveConnectionRequestAttachment(
                type = AttachmentFileTypology.MODULO_FIRMATO,
                typeUpload = AttachmentUploadType.DOC_IMG,
                isMandatory = true,
                isUploaded = false,
                pdfUrl = "https://docs.utility.example/documents/services/allacciamento_collettivo/Allacciamento_collettivo.pdf",
                descriptionPosition = 47,
                endDescriptionPosition = 50
            ),
            CollectiveConnectionRequestAttachment(
                type = AttachmentFileTypology.STRALCIO_PLANIMETRICO,
                typeUpload = AttachmentUploadType.DOC_IMG,
                isMandatory = true,
                isUploaded = false,
                pdfUrl = "",
                descriptionPosition = 0,
                endDescriptionPosition = 0
            ),
            CollectiveConnectionRequestAttachment(
                type = AttachmentFileTypology.PROGETTO,
                typeUpload = AttachmentUploadType.DOC_IMG,
                isMandatory = true,
                isUploaded = false,
                pdfUrl = "",
                descriptionPosition = 0,
                endDescriptionPosition = 0
            ),
            CollectiveConnectionRequestAttachment(
                type = AttachmentFileTypology.CI,
                typeUpload = AttachmentUploadType.DOC_IMG,
                isMandatory = true,
                isUploaded = false,
                pdfUrl = "",
                descriptionPosition = 0,
                endDescriptionPosition = 0
            ),
            CollectiveConnectionRequestAttachment(
                type = AttachmentFileTypology.ASCENSORE,
                typeUpload = AttachmentUploadType.DOC_IMG,
                isMandatory = false,
                isUploaded = false,
                pdfUrl = "https://docs.utility.example/documents/services/allacciamento_collettivo/Scheda_ascensore.pdf",
                descriptionPosition = 97,
                endDescriptionPosition = 100
            )
        )

        // The blank request built earlier is replaced by one holding the attachment list.
        presenter.collectiveConnectionRequest =
            CollectiveConnectionRequest(attachments = presenter.attachmentList)

        // The attachments field is read back from the new request, not from attachmentList.
        presenter.collectiveConnectionRequestAttachments =
            presenter.collectiveConnectionRequest.attachments

        // Drafts are fetched last, once the user, category, request and attachments are all set.
        presenter.getDrafts()
    }

}
