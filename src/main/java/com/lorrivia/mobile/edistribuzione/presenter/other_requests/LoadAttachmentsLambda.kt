/*
 * Callback run with the loaded User that resets the other-requests presenter for one request
 * category. It stores the user and the category as text, starts a fresh CompilationHelpFilter, and
 * builds the list of attachment slots that category expects. The list is then wrapped in a new
 * OtherRequestsRequest, so it must be assigned before the request is built, and the presenter's
 * attachment field is read back from that request. Finally it either loads drafts or, when the
 * caller supplied a POD or request ID, skips drafts and opens the first page with those values.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequestAttachment

/**
 * The category, POD and request ID are fixed at construction, while invoke writes into the shared
 * presenter, so each call overwrites whatever request state the presenter held before.
 */
class LoadAttachmentsLambda(private val presenter: OtherRequestsPresenter, private val category: Int, private val podFromAction: String?, private val requestIDFromAction: String?) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.user = user
        // The category stays an Int here so the branches below can match it, but the presenter
        // receives its decimal text, e.g. 5 becomes "5".
        presenter.category = category.toString()
        presenter.compilationHelpFilter = CompilationHelpFilter()
        // Attachments expected for each request category
        presenter.attachmentList = when (category) {
            // Every slot built below takes DOC_IMG uploads and carries the same category; the
            // branches differ only in typology, mandatory flag and visibility.
            0 -> arrayListOf(
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.ATTACH, category = category, isMandatory = true, hide = false, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.CI, category = category, isMandatory = true, hide = false, uploadType = AttachmentUploadType.DOC_IMG)
            )

            1, 2, 3 -> arrayListOf(
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.ATTACH, category = category, isMandatory = true, hide = false, uploadType = AttachmentUploadType.DOC_IMG)
            )

            // Category 4 is the only branch whose slots are all optional: a single
            // identity-document slot that may be left empty.
            4 -> arrayListOf(
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.CI, category = category, isMandatory = false, hide = false, uploadType = AttachmentUploadType.DOC_IMG)
            )

            // The first slot's typology depends on which of the two categories matched: 5 gets
            // MODULO_CONFERMA and 10 gets MODULO_RIMBORSO, and both also require CI.
            5, 10 -> arrayListOf(
                OtherRequestsRequestAttachment(fileTypology = if (category == 5) AttachmentFileTypology.MODULO_CONFERMA else AttachmentFileTypology.MODULO_RIMBORSO,
                    category = category, isMandatory = true, hide = false, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.CI, category = category, isMandatory = true, hide = false, uploadType = AttachmentUploadType.DOC_IMG)
            )

            6, 7 -> arrayListOf(
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.RISCONTRO_PAGAMENTO, category = category, isMandatory = true, hide = false, uploadType = AttachmentUploadType.DOC_IMG)
            )

            8 -> arrayListOf(
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.MODULO_ISTANZA, category = category, isMandatory = true, hide = false, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.CI, category = category, isMandatory = true, hide = false, uploadType = AttachmentUploadType.DOC_IMG)
            )

            // Only ATTACH_1 is shown and mandatory; ATTACH_2 to ATTACH_5 start hidden and
            // optional, five slots in all.
            9 -> arrayListOf(
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.ATTACH_1, category = category, isMandatory = true, hide = false, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.ATTACH_2, category = category, isMandatory = false, hide = true, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.ATTACH_3, category = category, isMandatory = false, hide = true, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.ATTACH_4, category = category, isMandatory = false, hide = true, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.ATTACH_5, category = category, isMandatory = false, hide = true, uploadType = AttachmentUploadType.DOC_IMG)
            )

            // Category 15 yields ten slots: four visible ones, of which three are mandatory and
            // VERBALE_ASSEMBLEA is optional, followed by six hidden optional extras, ATTACH_1 to
            // ATTACH_6.
            15 -> arrayListOf(
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.MODULO_RICHIESTA, category = category, isMandatory = true, hide = false, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.CI, category = category, isMandatory = true, hide = false, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.PAGAMENTO_ANTICIPO, category = category, isMandatory = true, hide = false, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.VERBALE_ASSEMBLEA, category = category, isMandatory = false, hide = false, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.ATTACH_1, category = category, isMandatory = false, hide = true, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.ATTACH_2, category = category, isMandatory = false, hide = true, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.ATTACH_3, category = category, isMandatory = false, hide = true, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.ATTACH_4, category = category, isMandatory = false, hide = true, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.ATTACH_5, category = category, isMandatory = false, hide = true, uploadType = AttachmentUploadType.DOC_IMG),
                OtherRequestsRequestAttachment(fileTypology = AttachmentFileTypology.ATTACH_6, category = category, isMandatory = false, hide = true, uploadType = AttachmentUploadType.DOC_IMG)
            )

            else -> arrayListOf()
        }

        // Any category not listed above, such as 11, reaches the else branch, so the request is
        // built with an empty attachment list.
        presenter.otherRequestsRequest = OtherRequestsRequest(otherRequestsAttachments = presenter.attachmentList)
        presenter.otherRequestsRequestAttachments = presenter.otherRequestsRequest.otherRequestsAttachments

        // Drafts are fetched only when both values are null or empty; e.g. a null POD with request
        // ID "123" takes the else branch and passes the null POD on to showFirstPage.
        if (podFromAction.isNullOrEmpty() && requestIDFromAction.isNullOrEmpty())
        {
            presenter.getDrafts()
        } else {
            // Drafts are marked absent before the first page is shown, because this path skips the
            // draft lookup entirely.
            presenter.view.setAreDraftsPresent(false)
            presenter.view.showFirstPage(podFromAction, requestIDFromAction)
        }
    }
}
