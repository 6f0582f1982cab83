/*
 * Presenter for a multi-step traced-implants request form. It loads the current user, then saves
 * the form as a remote draft (create or update), walks the attachments one by one to delete or
 * upload each, and finally shows a popup, advances a page or sends the draft, depending on the
 * button type. The walk's state is shared across calls: the merged request object, the attachment
 * list indexed by fileIndex, the category and the user. Each network call passes its reply to a
 * handler built with this presenter, and often the button type, so the flow continues outside
 * these methods. The lateinit fields must be assigned before any method that reads them.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.camera.CameraOptionHandler
import app.crashlytics.CrashlyticsProvider
import com.google.firebase.ktx.Firebase
import app.model.AddDraft
import app.model.AddDraftBody
import app.model.SendDraft
import app.model.SendDraftBody
import app.model.SendDraftBodyCustomer
import app.model.SendDraftBodyDraft
import app.model.SendDraftBodyOrder
import app.model.SendDraftBodyRequest
import app.model.SendDraftHeader
import app.model.StringHelper
import app.model.UpdateDraft
import app.model.UpdateDraftBody
import app.model.User
import persistence.Persistence
import base.BasePresenter
import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DeleteFileUseCase
import G.DownloadFileUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import G.UploadFileInteractor
import app.usecase2.GetCurrentUserUseCase
import app.view2.RequestTracedImplantsView
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequestAttachment
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class RequestTracedImplantsPresenterImpl(
    view: RequestTracedImplantsView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val deleteDraftUseCase: DeleteDraftUseCase,
    private val getDraftListUseCase: DraftListInteractor,
    private val getDraftByIDUseCase: DraftByIdInteractor,
    private val addDraftUseCase: AddDraftUseCase,
    private val updateDraftUseCase: UpdateDraftInteractor,
    private val uploadFileUseCase: UploadFileInteractor,
    private val deleteFileUseCase: DeleteFileUseCase,
    private val sendDraftUseCase: SendDraftInteractor,
    private val downloadFileUseCase: DownloadFileUseCase
) : BasePresenter<RequestTracedImplantsView>(view, persistence, CameraOptionHandler()), RequestTracedImplantsPresenter {

    /**
     * Starts as an empty User until it is replaced; with no token result, each call below sends
     * the header "Bearer " followed by an empty session id.
     */
    internal var user = User()

    override fun getUser(): User = user
    /**
     * Used only for breadcrumb logs: each network method logs its operation name before executing,
     * so a crash report shows the last request attempted.
     */
    var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
    /**
     * Two jobs: its size bounds the attachment walk in lastStep, and
     * getAttachmentUploadTypeByFileTypology searches it. The walk itself reads entries from
     * requestTracedImplantsRequestAttachments, so the two lists need the same length and order for
     * fileIndex to point at matching entries.
     */
    var attachmentList: ArrayList<RequestTracedImplantsRequestAttachment> = ArrayList()
    /**
     * The entries the walk indexes with fileIndex, and the target that setRequestFields merges
     * incoming attachments into by fileTypology. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestTracedImplantsRequestAttachments: List<RequestTracedImplantsRequestAttachment>
    /**
     * Single request object that accumulates the form across steps; setRequestFields merges into
     * it and the draft bodies are built from it.
     */
    lateinit var requestTracedImplantsRequest: RequestTracedImplantsRequest
    /**
     * Sent as the category of created and updated drafts and used to filter the draft list in
     * getDrafts.
     */
    lateinit var category : String

    /**
     * Cursor of the sequential attachment walk; startAlgorithm resets it to 0 and lastStep
     * advances it.
     */
    var fileIndex: Int = 0

    /**
     * Fetches the current user and forwards step to the success handler; the two error handlers
     * split generic failures from network failures.
     */
    override fun onViewStartReady(step: Int) {
        getCurrentUserUseCase.execute(
            OnUserAttachmentsReady(this, step),
            OnGenericErrorAction(this),
            OnNetworkOrGenericError(this)
        )
    }

    /**
     * Deletes the remote file of the current attachment. The operation name carries the typology,
     * so typology X gives "DeleteFileRGN_X". toRemove cannot be null at the !! because
     * checkToRemove calls this only when toRemove is non-null and non-empty.
     */
    private fun executeDeleteFileRequest(buttonType: String) {
        val sessionId = user.token.result?.sessionId ?: ""
        val tokenAutorization = "Bearer $sessionId"
        // With an empty leadId the author is "Android-" plus the user id; otherwise it is the lead
        // id. The same rule repeats in every method except send and download, which always use the
        // user id.
        val requestAuthor = if (user.leadId == "") {
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val operationParameter = "DeleteFileRGN_${requestTracedImplantsRequestAttachments[fileIndex].fileTypology}"

        crashlytics.log("New request to $operationParameter")

        deleteFileUseCase.execute(
            tokenAutorization,
            requestAuthor,
            operationParameter,
            requestTracedImplantsRequestAttachments[fileIndex].toRemove!!,
            AttachmentCheckResultHandler(this, buttonType),
            RemoveAttachmentErrorHandler(this, operationParameter)
        )
    }

    /**
     * Entry point of every save, navigation and send. It merges the form into the stored request
     * first, so the draft body and the attachment walk both see the latest values.
     */
    override fun startAlgorithm(buttonType: String, requestToSave: RequestTracedImplantsRequest) {
        setRequestFields(requestToSave)

        view.showLoading()
        fileIndex = 0

        // "send" skips the create/update call and enters the attachment walk at the first entry.
        // executeSendDraftRequest dereferences draftID with !!, so on this path the merged request
        // must already carry a draft id.
        if (buttonType == "send") {
            checkToRemove(buttonType)
        } else {
            // A null or empty draftID means no remote draft exists yet, so one is created;
            // otherwise the existing draft is updated under that id.
            if (requestTracedImplantsRequest.draftID == null || requestTracedImplantsRequest.draftID == "") {
                executeAddDraftRequest(buttonType)
            } else
                executeUpdateDraftRequest(requestTracedImplantsRequest.draftID!!, buttonType)
        }
    }

    /**
     * First check for each attachment: a pending remote deletion runs before any upload. fileIndex
     * must be within the list, so an empty list throws here.
     */
    fun checkToRemove(buttonType: String) {
        if (requestTracedImplantsRequestAttachments[fileIndex].toRemove != null && requestTracedImplantsRequestAttachments[fileIndex].toRemove != "") {
            executeDeleteFileRequest(buttonType)
        } else checkToUpload(buttonType)
    }

    /**
     * Only attachments in SELECTED state, meaning picked locally but not yet sent, are uploaded;
     * any other state goes straight on to lastStep.
     */
    fun checkToUpload(buttonType: String) {
        if (requestTracedImplantsRequestAttachments[fileIndex].state == AttachmentState.SELECTED) {
            executeUploadFileRequest(buttonType)
        } else lastStep(buttonType)
    }

    /**
     * Moves to the next attachment or finishes. With attachmentList holding 3 entries, fileIndex
     * goes 0, 1, 2; at 2 the test 3 < 3 fails and the button type picks the final action. A type
     * matching no branch ends the walk with loading still shown.
     */
    fun lastStep(buttonType: String) {
        if (fileIndex + 1 < attachmentList.size) {
            fileIndex++
            checkToRemove(buttonType)
        } else when (buttonType) {
            "save" -> {
                view.hideLoading()
                // Confirms the draft was saved and offers the draft list or home through the two
                // listeners given this presenter.
                PopupDialogUtils.showPopup(
                    context,
                    false,
                    "Bozza salvata",
                    "Abbiamo salvato la tua comunicazione in bozza.\nPuoi proseguire la compilazione o eliminarla cliccando su “Lista bozze”.",
                    "Lista bozze",
                    "Home",
                    null,
                    true,
                    true,
                    false,
                    DraftsAcceptListener(this),
                    GoHomeNegativeListener(this),
                    null
                )
            }
            "send" -> {
                // Runs only after every attachment is handled, so the server receives the draft
                // with its files already attached.
                executeSendDraftRequest()
            }
            "goAheadFirstStep" -> {
                view.hideLoading()
                view.showSecondPage(false)
            }
            "goAheadSecondStep" -> {
                view.hideLoading()
                view.showThirdPage()
            }
        }
    }

    /**
     * Hides loading before showing the message so the error is not left behind a loading overlay.
     */
    fun showPopupError(message: String){
        view.hideLoading()
        view.showError(message)
    }

    /**
     * Replaces the remote draft with the merged form. Unlike create, it also sends
     * lastModifiedDate. The error handler receives the exact request object built here.
     */
    private fun executeUpdateDraftRequest(draftID: String, buttonType: String) {
        val sessionId = user.token.result?.sessionId ?: ""
        val tokenAutorization = "Bearer $sessionId"
        val requestAuthor = if (user.leadId == "") {
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val operationParameter = "UpdateDraftRGN"

        crashlytics.log("New request to $operationParameter for ID $draftID")

        val updateDraftRequestBody = UpdateDraftBody(
            draftID = draftID,
            address = requestTracedImplantsRequest.address,
            customer = requestTracedImplantsRequest.customer,
            workMotivation = requestTracedImplantsRequest.workMotivation,
            category = category,
            emailAddress = requestTracedImplantsRequest.email,
            channel = "APP",
            note = requestTracedImplantsRequest.notes,
            status = requestTracedImplantsRequest.status,
            lastModifiedDate = requestTracedImplantsRequest.lastModifiedDate,
            applicantTitle = requestTracedImplantsRequest.applicantTitle,
            otherTitle = requestTracedImplantsRequest.otherTitle,
            technicalReference = requestTracedImplantsRequest.reference,
            checkAcknowledgement = requestTracedImplantsRequest.cbAcknowledgement,
            provinceDescription = requestTracedImplantsRequest.provinceDescription,
            commonDescription = requestTracedImplantsRequest.commonDescription,
            commonIstat = requestTracedImplantsRequest.commonIstat,
            cap = requestTracedImplantsRequest.CAP,
            workDate = requestTracedImplantsRequest.workDate,
            cellulareTecnico = requestTracedImplantsRequest.telephone,
            provinceSigle = requestTracedImplantsRequest.provinceSigle
        )
        // reqType "rgn" matches the "rgn" type used for the draft list and the send body.
        val updateDraftRequest = UpdateDraft(reqType = "rgn", updateDraftBody = updateDraftRequestBody)

        updateDraftUseCase.execute(
            tokenAutorization,
            requestAuthor,
            operationParameter,
            updateDraftRequest,
            UpdateDraftResultHandler(this, buttonType),
            UpdateDraftErrorHandler(this, operationParameter, updateDraftRequest)
        )
    }



    /**
     * Submits the draft. Only the draft id and the session id, placed twice in the header, carry
     * data; the other fields are empty strings. draftID!! throws if no draft id was ever set.
     */
    private fun executeSendDraftRequest() {
        val sessionId = user.token.result?.sessionId ?: ""
        val tokenAutorization = "Bearer $sessionId"
        val requestAuthor = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val operationParameter = "SendingRGN"

        crashlytics.log("New request to $operationParameter")

        val sendDraftRequestHeader = SendDraftHeader("", "", "", sessionId, sessionId)
        val sendDraftRequestBodyRequest = SendDraftBodyRequest("APP", "rgn", "")
        val sendDraftRequestBodyOrder = SendDraftBodyOrder(
            "",
            "",
            ""
        )
        val sendDraftRequestBodyCustomer = SendDraftBodyCustomer(
            "",
            "",
            "",
            ""
        )
        val sendDraftRequestBodyDraft = SendDraftBodyDraft(
            requestTracedImplantsRequest.draftID!!,
            "",
            "",
            ""
        )
        val sendDraftRequestBody = SendDraftBody(
            sendDraftBodyRequest = sendDraftRequestBodyRequest,
            sendDraftBodyOrder = sendDraftRequestBodyOrder,
            sendDraftBodyCustomer = sendDraftRequestBodyCustomer,
            sendDraftBodyDraft = sendDraftRequestBodyDraft
        )
        val sendDraftRequest = SendDraft(
            sendDraftHeader = sendDraftRequestHeader,
            sendDraftBody = sendDraftRequestBody
        )

        sendDraftUseCase.execute(
            tokenAutorization,
            requestAuthor,
            operationParameter,
            sendDraftRequest,
            SendDraftResultHandler(this),
            SendDraftErrorHandler(this, operationParameter, sendDraftRequest)
        )
    }

    /**
     * Uploads the current attachment as multipart. The file name is shown while it uploads, and
     * filePath!! throws if no local path is set.
     */
    private fun executeUploadFileRequest(buttonType: String) {
        val notNullFileName = requestTracedImplantsRequestAttachments[fileIndex].fileName
        view.showLoadingTextView(notNullFileName ?: "")
        val sessionId = user.token.result?.sessionId ?: ""
        val tokenAutorization = "Bearer $sessionId"
        val requestAuthor = if (user.leadId == "") {
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val operationParameter = "UploadAttachRGN_${requestTracedImplantsRequestAttachments[fileIndex].fileTypology}"

        crashlytics.log("New request to $operationParameter")

        val file = File(requestTracedImplantsRequestAttachments[fileIndex].filePath!!)

        // A missing local file shows a generic error, and this method does not advance the walk,
        // so later attachments and the final action are not reached from here.
        if (file.exists()) {
            val contentType = requestTracedImplantsRequestAttachments[fileIndex].fileType!!
            val requestBody = file.asRequestBody(contentType.toMediaTypeOrNull())
            // Part name "File0" with the on-disk name; the draft id and the typology go as
            // separate text/plain parts. toMediaTypeOrNull yields null for an unparseable
            // fileType, which gives a body with no content type.
            val requestFile = MultipartBody.Part.createFormData("File0", file.name, requestBody)
            val draftID = requestTracedImplantsRequest.draftID!!
                .toRequestBody("text/plain".toMediaTypeOrNull())

            val attachmentCode = requestTracedImplantsRequestAttachments[fileIndex].fileTypology.toString()
                .toRequestBody("text/plain".toMediaTypeOrNull())

            uploadFileUseCase.execute(
                tokenAutorization,
                requestAuthor,
                operationParameter,
                requestFile,
                draftID,
                attachmentCode,
                UploadResultHandler(this, buttonType),
                RequestErrorHandler(this, operationParameter, draftID, attachmentCode)
            )
        } else
            view.showGenericError()
    }


    /**
     * Creates the remote draft from the merged form; the result handler receives buttonType so the
     * flow can continue after the reply.
     */
    private fun executeAddDraftRequest(buttonType: String) {
        val sessionId = user.token.result?.sessionId ?: ""
        val tokenAutorization = "Bearer $sessionId"
        val requestAuthor = if (user.leadId == "") {
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val operationParameter = "CreateDraftRGN"

        crashlytics.log("New request to $operationParameter")

        val addDraftValues = AddDraftBody(
            category = category,
            channel = "APP",
            applicantTitle = requestTracedImplantsRequest.applicantTitle,
            otherTitle = requestTracedImplantsRequest.otherTitle,
            customer = requestTracedImplantsRequest.customer,
            workMotivation = requestTracedImplantsRequest.workMotivation,
            cellulareTecnico = requestTracedImplantsRequest.telephone,
            technicalReference = requestTracedImplantsRequest.reference,
            workDate = requestTracedImplantsRequest.workDate,
            provinceSigle = requestTracedImplantsRequest.provinceSigle,
            emailAddress = requestTracedImplantsRequest.email,
            provinceDescription = requestTracedImplantsRequest.provinceDescription,
            commonDescription = requestTracedImplantsRequest.commonDescription,
            commonIstat = requestTracedImplantsRequest.commonIstat,
            cap = requestTracedImplantsRequest.CAP,
            address = requestTracedImplantsRequest.address,
            status = requestTracedImplantsRequest.status,
            note = requestTracedImplantsRequest.notes,
            checkAcknowledgement = requestTracedImplantsRequest.cbAcknowledgement
        )
        val addDraftRequestBodies =
            AddDraft(reqType = "rgn", addDraftBody = addDraftValues)


        addDraftUseCase.execute(
            tokenAutorization,
            requestAuthor,
            operationParameter,
            addDraftRequestBodies,
            DraftSaveResultHandler(this, buttonType),
            AddDraftErrorHandler(this, operationParameter, addDraftRequestBodies)
        )
    }

    /**
     * Lists the user's drafts of type "rgn" filtered by category; on failure the handler is named
     * to go back.
     */
    override fun getDrafts() {
        view.showLoading()

        val sessionId = user.token.result?.sessionId ?: ""
        val tokenAutorization = "Bearer $sessionId"
        val requestAuthor = if (user.leadId == "") {
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val operationParameter = "GetAllDraftRGN"

        crashlytics.log("New request to $operationParameter")

        getDraftListUseCase.execute(
            tokenAutorization,
            operationParameter,
            requestAuthor,
            "rgn",
            category,
            DraftListHandler(this),
            OnFlowErrorGoBack(this, operationParameter, "rgn")
        )
    }

    /**
     * Deletes a draft, sending lastModifiedDate along with the id; both values go to the error
     * handler.
     */
    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        view.showLoading()

        val sessionId = user.token.result?.sessionId ?: ""
        val tokenAutorization = "Bearer $sessionId"
        val requestAuthor = if (user.leadId == "") {
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val operationParameter = "DeleteDraftRGN"

        crashlytics.log("New request to $operationParameter for ID $draftID")

        deleteDraftUseCase.execute(
            tokenAutorization,
            requestAuthor,
            operationParameter,
            draftID,
            lastModifiedDate,
            OnNewRequestResult(this),
            OnDraftSaveError(
                this,
                operationParameter,
                draftID,
                lastModifiedDate
            )
        )
    }

    /**
     * Downloads an attachment by content version id. The author always uses the user id. fileName
     * goes only to the result handler, which receives the content.
     */
    override fun downloadFile(
        fileName: String,
        fileTypology: AttachmentFileTypology,
        contentVersionID: String
    ) {
        view.showLoading()

        val sessionId = user.token.result?.sessionId ?: ""
        val tokenAutorization = "Bearer $sessionId"
        val requestAuthor = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val operationParameter = "DownloadAttachRGN_$fileTypology"

        crashlytics.log("New request to $operationParameter")

        downloadFileUseCase.execute(
            tokenAutorization,
            requestAuthor,
            operationParameter,
            contentVersionID,
            FileDownloadHandler(this, fileName),
            ContentVersionErrorHandler(
                this,
                operationParameter,
                contentVersionID
            )
        )
    }

    /**
     * Loads one draft by id to resume it; the id is handed to both handlers.
     */
    override fun onResumeDraftClick(draftID: String) {
        view.showLoading()

        val sessionId = user.token.result?.sessionId ?: ""
        val tokenAutorization = "Bearer $sessionId"
        val requestAuthor = if (user.leadId == "") {
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val operationParameter = "GetDraftByIDRGN"

        crashlytics.log("New request to $operationParameter")

        getDraftByIDUseCase.execute(
            tokenAutorization,
            operationParameter,
            requestAuthor,
            draftID,
            OnDraftLoaded(this, draftID),
            OnDraftFetchError(this, operationParameter, draftID)
        )
    }

    /**
     * Null-preserving merge: only non-null incoming fields overwrite stored ones. For example, an
     * incoming request with only email set changes the email and keeps every other value. An empty
     * string is not null, so it does overwrite.
     */
    override fun setRequestFields(requestTracedImplantsRequestFields: RequestTracedImplantsRequest) {
        if (requestTracedImplantsRequestFields.draftID != null)
            requestTracedImplantsRequest.draftID = requestTracedImplantsRequestFields.draftID
        if (requestTracedImplantsRequestFields.applicantTitle != null)
            requestTracedImplantsRequest.applicantTitle =
                requestTracedImplantsRequestFields.applicantTitle
        if (requestTracedImplantsRequestFields.otherTitle != null)
            requestTracedImplantsRequest.otherTitle = requestTracedImplantsRequestFields.otherTitle
        if (requestTracedImplantsRequestFields.customer != null)
            requestTracedImplantsRequest.customer = requestTracedImplantsRequestFields.customer
        if (requestTracedImplantsRequestFields.workMotivation != null)
            requestTracedImplantsRequest.workMotivation =
                requestTracedImplantsRequestFields.workMotivation
        if (requestTracedImplantsRequestFields.provinceSigle != null)
            requestTracedImplantsRequest.provinceSigle =
                requestTracedImplantsRequestFields.provinceSigle
        if (requestTracedImplantsRequestFields.provinceDescription != null)
            requestTracedImplantsRequest.provinceDescription =
                requestTracedImplantsRequestFields.provinceDescription
        if (requestTracedImplantsRequestFields.commonDescription != null)
            requestTracedImplantsRequest.commonDescription =
                requestTracedImplantsRequestFields.commonDescription
        if (requestTracedImplantsRequestFields.commonIstat != null)
            requestTracedImplantsRequest.commonIstat =
                requestTracedImplantsRequestFields.commonIstat
        if (requestTracedImplantsRequestFields.CAP != null)
            requestTracedImplantsRequest.CAP = requestTracedImplantsRequestFields.CAP
        if (requestTracedImplantsRequestFields.address != null)
            requestTracedImplantsRequest.address = requestTracedImplantsRequestFields.address
        if (requestTracedImplantsRequestFields.workDate != null)
            requestTracedImplantsRequest.workDate = requestTracedImplantsRequestFields.workDate
        if (requestTracedImplantsRequestFields.reference != null)
            requestTracedImplantsRequest.reference = requestTracedImplantsRequestFields.reference
        if (requestTracedImplantsRequestFields.telephone != null)
            requestTracedImplantsRequest.telephone = requestTracedImplantsRequestFields.telephone
        if (requestTracedImplantsRequestFields.email != null)
            requestTracedImplantsRequest.email = requestTracedImplantsRequestFields.email
        if (requestTracedImplantsRequestFields.notes != null)
            requestTracedImplantsRequest.notes = requestTracedImplantsRequestFields.notes
        if (requestTracedImplantsRequestFields.cbAcknowledgement != null)
            requestTracedImplantsRequest.cbAcknowledgement =
                requestTracedImplantsRequestFields.cbAcknowledgement

        if (requestTracedImplantsRequestFields.requestTracedImplantAttachments.isNotEmpty()) {

            for (updatedAttachment in requestTracedImplantsRequestFields.requestTracedImplantAttachments) {

                // Attachments are matched by fileTypology; an incoming typology with no stored
                // entry throws at the !!. The same null-preserving rule then applies to each
                // attachment field.
                val previousAttachment =
                    requestTracedImplantsRequestAttachments.firstOrNull { it.fileTypology == updatedAttachment.fileTypology }!!

                if (updatedAttachment.contentDocumentID != null)
                    previousAttachment.contentDocumentID = updatedAttachment.contentDocumentID
                if (updatedAttachment.contentVersionID != null)
                    previousAttachment.contentVersionID = updatedAttachment.contentVersionID
                if (updatedAttachment.fileTitle != null)
                    previousAttachment.fileTitle = updatedAttachment.fileTitle
                if (updatedAttachment.fileType != null)
                    previousAttachment.fileType = updatedAttachment.fileType
                if (updatedAttachment.fileName != null)
                    previousAttachment.fileName = updatedAttachment.fileName
                if (updatedAttachment.fileSize != null)
                    previousAttachment.fileSize = updatedAttachment.fileSize
                if (updatedAttachment.filePath != null)
                    previousAttachment.filePath = updatedAttachment.filePath
                if (updatedAttachment.toRemove != null)
                    previousAttachment.toRemove = updatedAttachment.toRemove
                if (updatedAttachment.state != null)
                    previousAttachment.state = updatedAttachment.state
            }
        }
    }

    /**
     * Returns the stored instance itself, so changes made by the caller also change the
     * presenter's state.
     */
    override fun getRequestTracedImplantsRequestObject(): RequestTracedImplantsRequest {
        return requestTracedImplantsRequest
    }

    /**
     * Resets the form for a new request. Clearing draftID makes the next startAlgorithm create a
     * draft instead of updating one. category, status and lastModifiedDate are not reset here.
     */
    override fun onNewRequestButtonPress() {

        requestTracedImplantsRequest.draftID = null
        requestTracedImplantsRequest.applicantTitle = null
        requestTracedImplantsRequest.otherTitle = null
        requestTracedImplantsRequest.customer = null
        requestTracedImplantsRequest.workMotivation = null
        requestTracedImplantsRequest.provinceSigle = null
        requestTracedImplantsRequest.provinceDescription = null
        requestTracedImplantsRequest.commonDescription = null
        requestTracedImplantsRequest.commonIstat = null
        requestTracedImplantsRequest.CAP = null
        requestTracedImplantsRequest.address = null
        requestTracedImplantsRequest.workDate = null
        requestTracedImplantsRequest.reference = null
        requestTracedImplantsRequest.telephone = null
        requestTracedImplantsRequest.email = null
        requestTracedImplantsRequest.notes = null
        requestTracedImplantsRequest.cbAcknowledgement = null

        // Iterates the request's own attachment list, not requestTracedImplantsRequestAttachments;
        // entries go back to TO_SELECT with every file reference cleared.
        for (attachment in requestTracedImplantsRequest.requestTracedImplantAttachments) {
            attachment.contentDocumentID = null
            attachment.contentVersionID = null
            attachment.fileTitle = null
            attachment.fileType = null
            attachment.fileName = null
            attachment.fileSize = null
            attachment.filePath = null
            attachment.toRemove = null
            attachment.state = AttachmentState.TO_SELECT
        }
    }

    /**
     * Opens the file with the presenter's context through FileUtils.
     */
    override fun openLocalFile(file: File) {
        FileUtils.openFile(context, file)
    }

    /**
     * Throws if attachmentList has no entry of this typology or if that entry's uploadType is
     * null.
     */
    override fun getAttachmentUploadTypeByFileTypology(fileTypology: AttachmentFileTypology): AttachmentUploadType {
        val attachment =
            attachmentList.firstOrNull() { it.fileTypology == fileTypology }!!
        return attachment.uploadType!!
    }

    /**
     * Clears all ten use cases after the base cleanup.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        deleteDraftUseCase.clear()
        getDraftListUseCase.clear()
        getDraftByIDUseCase.clear()
        addDraftUseCase.clear()
        updateDraftUseCase.clear()
        uploadFileUseCase.clear()
        deleteFileUseCase.clear()
        sendDraftUseCase.clear()
        downloadFileUseCase.clear()
    }

}
