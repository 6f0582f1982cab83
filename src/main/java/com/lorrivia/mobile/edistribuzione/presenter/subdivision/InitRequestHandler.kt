package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequestAttachment

/**
 * Resets presenter state for a new subdivision request in the given category, then loads drafts.
 */
class InitRequestHandler(
        private val presenter: SubdivisionPresenter,
        private val category: Int
) : ((User) -> Unit) {

    override fun invoke(user: User) {
        presenter.user = user
        presenter.subdivisionRequest = SubdivisionRequest()
        // The category is stored as a string, for example 3 becomes "3".
        presenter.category = category.toString()
        // Six attachment slots, five of them mandatory; only CONVENZIONE_COMUNE is optional. Only
        // the first slot has a download link and nonzero resource ids. Every slot starts not
        // uploaded and accepts DOC_IMG.
        presenter.attachmentList = arrayListOf<SubdivisionRequestAttachment>(
            SubdivisionRequestAttachment(
                typology = AttachmentFileTypology.MODULO_FIRMATO,
                mandatory = true,
                uploaded = false,
                modelDownloadLink = "https://www.utility.example/documents/subdivision/Lottizzazione.pdf",
                errorResourceId = 44,
                descriptionResourceId = 47,
                allowedFileFormat = AttachmentUploadType.DOC_IMG
            ),
            SubdivisionRequestAttachment(
                typology = AttachmentFileTypology.PROGETTO_LOTTI,
                mandatory = true,
                uploaded = false,
                modelDownloadLink = "",
                errorResourceId = 0,
                descriptionResourceId = 0,
                allowedFileFormat = AttachmentUploadType.DOC_IMG
            ),
            SubdivisionRequestAttachment(
                typology = AttachmentFileTypology.STRALCIO_PLANIMETRICO,
                mandatory = true,
                uploaded = false,
                modelDownloadLink = "",
                errorResourceId = 0,
                descriptionResourceId = 0,
                allowedFileFormat = AttachmentUploadType.DOC_IMG
            ),
            SubdivisionRequestAttachment(
                typology = AttachmentFileTypology.PRG,
                mandatory = true,
                uploaded = false,
                modelDownloadLink = "",
                errorResourceId = 0,
                descriptionResourceId = 0,
                allowedFileFormat = AttachmentUploadType.DOC_IMG
            ),
            SubdivisionRequestAttachment(
                typology = AttachmentFileTypology.CI,
                mandatory = true,
                uploaded = false,
                modelDownloadLink = "",
                errorResourceId = 0,
                descriptionResourceId = 0,
                allowedFileFormat = AttachmentUploadType.DOC_IMG
            ),
            SubdivisionRequestAttachment(
                typology = AttachmentFileTypology.CONVENZIONE_COMUNE,
                mandatory = false,
                uploaded = false,
                modelDownloadLink = "",
                errorResourceId = 0,
                descriptionResourceId = 0,
                allowedFileFormat = AttachmentUploadType.DOC_IMG
            )
        )

        // The request is rebuilt around the fresh list, so its attachments match attachmentList.
        presenter.subdivisionRequest =
            SubdivisionRequest(attachments = presenter.attachmentList)
        // Keeps the presenter's attachment reference in step with the rebuilt request.
        presenter.subdivisionRequestAttachments = presenter.subdivisionRequest.attachments

        //Call Subdivision Draft
        presenter.getDrafts()
    }
}
