package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequestAttachment

/**
 * Runs with the loaded user and resets the presenter's request state for this category before the
 * form is shown.
 */
class LoadAttachmentsLambda(private val presenter: OtherRequestsPresenter, private val category: Int, private val podFromAction: String?, private val requestIDFromAction: String?) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.user = user
        presenter.category = category.toString()
        presenter.compilationHelpFilter = CompilationHelpFilter()
        // Attachments expected for each request category
        presenter.attachmentList = when (category) {
            // Category 0 needs both a generic ATTACH and a CI attachment, and both are mandatory.
            0 -> arrayListOf(
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.ATTACH, category = category, mandatory = true, optional = false, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.CI, category = category, mandatory = true, optional = false, type = AttachmentUploadType.DOC_IMG)
            )

            1, 2, 3 -> arrayListOf(
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.ATTACH, category = category, mandatory = true, optional = false, type = AttachmentUploadType.DOC_IMG)
            )

            // The CI attachment for category 4 has mandatory and optional both false.
            4 -> arrayListOf(
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.CI, category = category, mandatory = false, optional = false, type = AttachmentUploadType.DOC_IMG)
            )

            // Categories 5 and 10 differ only in the typology of the first attachment. The CI
            // attachment is the same for both.
            5, 10 -> arrayListOf(
                OtherRequestsRequestAttachment(typology = if (category == 5) AttachmentFileTypology.MODULO_CONFERMA else AttachmentFileTypology.MODULO_RIMBORSO,
                    category = category, mandatory = true, optional = false, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.CI, category = category, mandatory = true, optional = false, type = AttachmentUploadType.DOC_IMG)
            )

            6, 7 -> arrayListOf(
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.RISCONTRO_PAGAMENTO, category = category, mandatory = true, optional = false, type = AttachmentUploadType.DOC_IMG)
            )

            8 -> arrayListOf(
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.MODULO_ISTANZA, category = category, mandatory = true, optional = false, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.CI, category = category, mandatory = true, optional = false, type = AttachmentUploadType.DOC_IMG)
            )

            // For category 9 only ATTACH_1 is required. ATTACH_2 to ATTACH_5 are optional extras.
            9 -> arrayListOf(
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.ATTACH_1, category = category, mandatory = true, optional = false, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.ATTACH_2, category = category, mandatory = false, optional = true, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.ATTACH_3, category = category, mandatory = false, optional = true, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.ATTACH_4, category = category, mandatory = false, optional = true, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.ATTACH_5, category = category, mandatory = false, optional = true, type = AttachmentUploadType.DOC_IMG)
            )

            // For category 15 the first three attachments are mandatory. VERBALE_ASSEMBLEA is
            // neither mandatory nor optional. ATTACH_1 to ATTACH_6 are optional.
            15 -> arrayListOf(
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.MODULO_RICHIESTA, category = category, mandatory = true, optional = false, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.CI, category = category, mandatory = true, optional = false, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.PAGAMENTO_ANTICIPO, category = category, mandatory = true, optional = false, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.VERBALE_ASSEMBLEA, category = category, mandatory = false, optional = false, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.ATTACH_1, category = category, mandatory = false, optional = true, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.ATTACH_2, category = category, mandatory = false, optional = true, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.ATTACH_3, category = category, mandatory = false, optional = true, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.ATTACH_4, category = category, mandatory = false, optional = true, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.ATTACH_5, category = category, mandatory = false, optional = true, type = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(typology = AttachmentFileTypology.ATTACH_6, category = category, mandatory = false, optional = true, type = AttachmentUploadType.DOC_IMG)
            )

            else -> arrayListOf()
        }

        // Any category not listed above gets an empty list, so the request is built with no
        // attachments. The request has to exist before the next line reads its attachments.
        presenter.otherRequestsRequest = OtherRequestsRequest(attachmentList = presenter.attachmentList)
        presenter.otherRequestsRequestAttachments = presenter.otherRequestsRequest.otherRequestsAttachments

        // Drafts are fetched only when neither a POD nor a request ID came with the action. An
        // empty string counts as absent.
        if (podFromAction.isNullOrEmpty() && requestIDFromAction.isNullOrEmpty())
        {
            presenter.getDrafts()
        } else {
            // When opened from an action, drafts are marked absent and the first page opens
            // prefilled with the given POD or request ID.
            presenter.view.areDraftsPresent = false
            presenter.view.showFirstPage(podFromAction, requestIDFromAction)
        }
    }
}
