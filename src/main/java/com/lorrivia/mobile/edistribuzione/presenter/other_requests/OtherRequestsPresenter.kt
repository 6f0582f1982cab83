/*
 * Runs a draft-based request flow for one category, keeping the current user, a mutable request
 * object, per-typology attachment entries and a compilation-help filter as shared state.
 * Submitting calls startAlgorithm, which merges the form into the request and then adds or updates
 * the draft. The attachments are then walked one at a time through checkToRemove, checkToUpload
 * and lastStep, using fileIndex as the cursor. At the end it sends the draft, shows the saved
 * popup or opens the second page. Listing, resuming, deleting, downloading and compilation-help
 * lookups each build a bearer token and client info, then pass result and error handler objects to
 * their use case. The lateinit fields must be assigned before any of these methods run, and
 * destroy clears every use case.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DeleteFileUseCase
import G.DownloadFileUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import G.UploadFileInteractor
import app.usecase.CompilationHelpUseCase
import app.usecase2.GetCurrentUserUseCase
import app.model.AddDraft
import app.model.AddDraftBody
import app.model.CompilationHelp
import app.model.SendDraftBodyCustomer
import app.model.SendDraftBody
import app.model.SendDraftBodyOrder
import app.model.SendDraftBodyDraft
import app.model.SendDraft
import app.model.SendDraftHeader
import app.model.SendDraftBodyRequest
import app.model.StringHelper
import app.model.SupplyPointBody
import app.model.UpdateDraft
import app.model.UpdateDraftBody
import app.model.User
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequestAttachment
import persistence.Persistence
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import errors.ErrorMapper
import app.view2.PodDraftListView

/**
 * Every view call casts the base view to PodDraftListView. Work finishes asynchronously in the
 * handler objects, which each receive this presenter.
 */
class OtherRequestsPresenter : BasePresenter<PodDraftListView>, IOtherRequestsPresenter {
    /**
     * The use cases are injected through the constructor and never reassigned. destroy calls
     * clear() on every one of them.
     */
    private val getCurrentUserUseCase: GetCurrentUserUseCase
    private val deleteDraftUseCase: DeleteDraftUseCase
    private val getDraftListUseCase: DraftListInteractor
    private val getDraftByIDUseCase: DraftByIdInteractor
    private val addDraftUseCase: AddDraftUseCase
    private val updateDraftUseCase: UpdateDraftInteractor
    private val uploadFileUseCase: UploadFileInteractor
    private val deleteFileUseCase: DeleteFileUseCase
    private val sendDraftUseCase: SendDraftInteractor
    private val downloadFileUseCase: DownloadFileUseCase
    private val compilationHelpUseCase: CompilationHelpUseCase
    /**
     * Read by every network method here for the session token, lead id and contact data. Reading
     * it before assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var user: User
    /**
     * Mutated in place rather than replaced. onNewRequestButtonPress resets its fields and
     * setRequestFields merges non-null values into them.
     */
    internal lateinit var otherRequestsRequest: OtherRequestsRequest
    /**
     * Replaced with a fresh instance by onNewCompilationHelpFilter. Otherwise it is only merged
     * into by setInfoCompilationHelpFilterFields and onCompilationHelpPress.
     */
    internal lateinit var compilationHelpFilter: CompilationHelpFilter
    /**
     * Holds one entry per attachment typology. Lookups use the first entry whose fileTypology
     * matches, and the upload chain indexes it directly with fileIndex.
     */
    internal lateinit var otherRequestsRequestAttachments: List<OtherRequestsRequestAttachment>
    /**
     * Receives a breadcrumb message before each outgoing request, tagged with that request's
     * logTag.
     */
    internal val crashlytics: FirebaseCrashlytics = Firebase.crashlytics
    /**
     * Only its size is read in this class, as the bound of the attachment walk in lastStep.
     */
    internal var attachmentList: ArrayList<OtherRequestsRequestAttachment> = ArrayList()
    /**
     * Cursor into the attachment entries for the remove/upload chain. It is set to 0 by
     * startAlgorithm and advanced only by lastStep.
     */
    internal var fileIndex: Int = 0
    /**
     * Sent as the draft category on add, update and list requests. onResumeDraftClick also
     * compares it with "0" and "2" to choose how a draft is resumed.
     */
    internal lateinit var category: String

    /**
     * The base presenter receives the view, the persistence object and a new ErrorMapper. The
     * remaining arguments are stored one-to-one in the use case fields.
     */
    constructor(
        view: PodDraftListView,
        persistence: Persistence,
        getCurrentUserUseCase: GetCurrentUserUseCase,
        deleteDraftUseCase: DeleteDraftUseCase,
        getDraftListUseCase: DraftListInteractor,
        getDraftByIDUseCase: DraftByIdInteractor,
        addDraftUseCase: AddDraftUseCase,
        updateDraftUseCase: UpdateDraftInteractor,
        uploadFileUseCase: UploadFileInteractor,
        deleteFileUseCase: DeleteFileUseCase,
        sendDraftUseCase: SendDraftInteractor,
        downloadFileUseCase: DownloadFileUseCase,
        compilationHelpUseCase: CompilationHelpUseCase
    ) : super(view, persistence, ErrorMapper()) {
        this.getCurrentUserUseCase = getCurrentUserUseCase
        this.deleteDraftUseCase = deleteDraftUseCase
        this.getDraftListUseCase = getDraftListUseCase
        this.getDraftByIDUseCase = getDraftByIDUseCase
        this.addDraftUseCase = addDraftUseCase
        this.updateDraftUseCase = updateDraftUseCase
        this.uploadFileUseCase = uploadFileUseCase
        this.deleteFileUseCase = deleteFileUseCase
        this.sendDraftUseCase = sendDraftUseCase
        this.downloadFileUseCase = downloadFileUseCase
        this.compilationHelpUseCase = compilationHelpUseCase
    }

    /**
     * Prepares a blank request by nulling the request fields and setting the initial status.
     * Attachment entries are kept, but their file data is cleared and each is put back to
     * TO_SELECT, so checkToUpload will skip them until a file is chosen again.
     */
    override fun onNewRequestButtonPress() {
        otherRequestsRequest.pod = null
        otherRequestsRequest.requestID = null
        otherRequestsRequest.note = null
        otherRequestsRequest.sendDate = null
        otherRequestsRequest.lastModifiedDate = null
        otherRequestsRequest.status = "Inizializzata"
        otherRequestsRequest.draftID = null
        for (i in otherRequestsRequest.otherRequestsAttachments.indices) {
            otherRequestsRequest.otherRequestsAttachments[i].contentDocumentID = null
            otherRequestsRequest.otherRequestsAttachments[i].contentVersionID = null
            otherRequestsRequest.otherRequestsAttachments[i].fileTitle = null
            otherRequestsRequest.otherRequestsAttachments[i].fileType = null
            otherRequestsRequest.otherRequestsAttachments[i].fileName = null
            otherRequestsRequest.otherRequestsAttachments[i].fileSize = null
            otherRequestsRequest.otherRequestsAttachments[i].filePath = null
            otherRequestsRequest.otherRequestsAttachments[i].toRemove = null
            otherRequestsRequest.otherRequestsAttachments[i].state = AttachmentState.TO_SELECT
        }
    }

    /**
     * The first `!!` throws NullPointerException when no entry has this typology. The second
     * throws when the matching entry has no uploadType.
     */
    override fun getAttachmentUploadTypeByFileTypology(fileTypology: AttachmentFileTypology): AttachmentUploadType {
        return otherRequestsRequestAttachments.firstOrNull { it.fileTypology == fileTypology }!!.uploadType!!
    }

    override fun getUser(): User {
        return user
    }

    /**
     * A user without contact data or email yields an empty string rather than null.
     */
    override fun getEmailFromFullUser(): String {
        return user.data.contactData?.email ?: ""
    }

    override fun getRequestObject(): OtherRequestsRequest {
        return otherRequestsRequest
    }

    override fun getCompilationHelpFilter(): CompilationHelpFilter {
        return compilationHelpFilter
    }

    /**
     * Merge rather than replace: only non-null incoming fields overwrite the stored request, so a
     * null can never clear a value. For example, incoming pod = null and note = "x" keeps the old
     * pod and sets the note to "x".
     */
    override fun setRequestFields(requestFields: OtherRequestsRequest) {
        if (requestFields.pod != null) this.otherRequestsRequest.pod =
            requestFields.pod
        if (requestFields.requestID != null) this.otherRequestsRequest.requestID =
            requestFields.requestID
        if (requestFields.note != null) this.otherRequestsRequest.note =
            requestFields.note
        if (requestFields.status != null) this.otherRequestsRequest.status =
            requestFields.status
        if (requestFields.draftID != null) this.otherRequestsRequest.draftID =
            requestFields.draftID
        if (requestFields.sendDate != null) this.otherRequestsRequest.sendDate =
            requestFields.sendDate
        if (requestFields.lastModifiedDate != null) this.otherRequestsRequest.lastModifiedDate =
            requestFields.lastModifiedDate
        // Each incoming attachment is matched to the stored entry by fileTypology and merged field
        // by field with the same non-null rule. An incoming typology with no stored entry makes
        // the `!!` throw.
        if ((requestFields.otherRequestsAttachments.isNotEmpty())) {
            for (requestAttachment in requestFields.otherRequestsAttachments) {
                val attachmentToFill =
                    otherRequestsRequestAttachments.firstOrNull { it.fileTypology == requestAttachment.fileTypology }!!
                if (requestAttachment.contentDocumentID != null)
                    attachmentToFill.contentDocumentID = requestAttachment.contentDocumentID
                if (requestAttachment.contentVersionID != null)
                    attachmentToFill.contentVersionID = requestAttachment.contentVersionID
                if (requestAttachment.fileTitle != null)
                    attachmentToFill.fileTitle = requestAttachment.fileTitle
                if (requestAttachment.fileType != null)
                    attachmentToFill.fileType = requestAttachment.fileType
                if (requestAttachment.fileName != null)
                    attachmentToFill.fileName = requestAttachment.fileName
                if (requestAttachment.fileSize != null)
                    attachmentToFill.fileSize = requestAttachment.fileSize
                if (requestAttachment.filePath != null)
                    attachmentToFill.filePath = requestAttachment.filePath
                if (requestAttachment.toRemove != null)
                    attachmentToFill.toRemove = requestAttachment.toRemove
                if (requestAttachment.state != null)
                    attachmentToFill.state = requestAttachment.state
            }
        }
    }

    /**
     * Uses the same non-null merge as setRequestFields, so fields missing from the argument keep
     * their current filter values.
     */
    override fun setInfoCompilationHelpFilterFields(compilationHelpFilter: CompilationHelpFilter) {
        if (compilationHelpFilter.pod != null) {
            this.compilationHelpFilter.pod = compilationHelpFilter.pod
        }
        if (compilationHelpFilter.orderID != null) {
            this.compilationHelpFilter.orderID = compilationHelpFilter.orderID
        }
        if (compilationHelpFilter.startDate != null) {
            this.compilationHelpFilter.startDate = compilationHelpFilter.startDate
        }
        if (compilationHelpFilter.endDate != null) {
            this.compilationHelpFilter.endDate = compilationHelpFilter.endDate
        }
        if (compilationHelpFilter.province != null) {
            this.compilationHelpFilter.province = compilationHelpFilter.province
        }
        if (compilationHelpFilter.common != null) {
            this.compilationHelpFilter.common = compilationHelpFilter.common
        }
        if (compilationHelpFilter.istatCode != null) {
            this.compilationHelpFilter.istatCode = compilationHelpFilter.istatCode
        }
        if (compilationHelpFilter.CAP != null) {
            this.compilationHelpFilter.CAP = compilationHelpFilter.CAP
        }
        if (compilationHelpFilter.tensionTypology != null) {
            this.compilationHelpFilter.tensionTypology = compilationHelpFilter.tensionTypology
        }
        if (compilationHelpFilter.requestTypology != null) {
            this.compilationHelpFilter.requestTypology = compilationHelpFilter.requestTypology
        }
    }

    /**
     * Entry point for saving, sending or moving on. buttonType is passed through unchanged as the
     * action that lastStep finally dispatches on ("send", "save" or "goAhead").
     */
    override fun startAlgorithm(
        buttonType: String,
        requestToSave: OtherRequestsRequest
    ) {
        setRequestFields(requestToSave)
        (this.view as PodDraftListView).showLoading()
        // Resetting the cursor is needed because fileIndex keeps its value from any earlier run. A
        // stale index would make the chain start part way through the attachments.
        fileIndex = 0
        // A null or empty draftID means no draft exists yet, so one is created. Any other value
        // updates that draft.
        if (this.otherRequestsRequest.draftID != null && this.otherRequestsRequest.draftID != "") {
            executeUpdateDraftRequest(this.otherRequestsRequest.draftID!!, buttonType)
        } else executeAddDraftRequest(buttonType)
    }

    /*****ADD DRAFT*****/
    private fun executeAddDraftRequest(action: String) {
        // A missing session id still produces the header text "Bearer " with nothing after it.
        val token = "Bearer " + (user.token.result?.sessionId ?: "")
        // An empty leadId selects the user id for the client-info suffix. Any other leadId,
        // including a non-empty one, selects the lead id.
        val clientInfo =
            if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        val logTag = "CreateDraftRGN"
        crashlytics.log("New request to $logTag")
        // The create body carries the pod, request id, email, mobile number, category, note and
        // status taken from the merged request.
        val addDraft = AddDraft(
            "rgn", AddDraftBody(
                otherRequestsRequest.pod,
                otherRequestsRequest.requestID,
                getEmailFromFullUser(),
                phone = user.data.contactData?.cellulare,
                category = category,
                channel = "APP",
                note = otherRequestsRequest.note,
                status = otherRequestsRequest.status
            )
        )
        // The action goes to the success handler so the flow can continue to the chosen final
        // step. The error handler keeps the logTag and the request body.
        addDraftUseCase.execute(
            token,
            clientInfo,
            logTag, addDraft,
            SaveDraftResultHandler(
                this@OtherRequestsPresenter,
                action
            ), AddDraftErrorHandler(
                this@OtherRequestsPresenter,
                logTag,
                addDraft
            )
        )
    }


    /*****UPDATE DRAFT*****/
    private fun executeUpdateDraftRequest(draftID: String, action: String) {
        // Built the same way as the add path. It also sends lastModifiedDate together with the
        // draft id.
        val token = "Bearer " + (user.token.result?.sessionId ?: "")
        val clientInfo =
            if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        val logTag = "UpdateDraftRGN"
        crashlytics.log("New request to $logTag for ID $draftID")
        val updateDraft = UpdateDraft(
            "rgn",
            UpdateDraftBody(
                draftID,
                otherRequestsRequest.pod,
                otherRequestsRequest.requestID,
                category = category,
                emailAddress = getEmailFromFullUser(),
                note = otherRequestsRequest.note,
                status = otherRequestsRequest.status,
                phone = user.data.contactData?.cellulare,
                lastModifiedDate = otherRequestsRequest.lastModifiedDate,
                channel = "APP"
            )
        )
        // The success handler receives the action, just as the add path does.
        updateDraftUseCase.execute(
            token,
            clientInfo,
            logTag,
            updateDraft,
            UpdateDraftResultHandler(
                this@OtherRequestsPresenter,
                action
            ),
            UpdateDraftErrorHandler(
                this@OtherRequestsPresenter,
                logTag,
                updateDraft
            )
        )
    }

    /*****UPLOAD FILE*****/
    internal fun checkToRemove(action: String) {
        // A non-null, non-empty toRemove on the current entry triggers a delete request first.
        // Otherwise the entry goes straight to the upload check.
        if (otherRequestsRequestAttachments[fileIndex].toRemove != null && otherRequestsRequestAttachments[fileIndex].toRemove != "") executeDeleteFileRequest(
            action
        )
        else checkToUpload(action)
    }

    internal fun checkToUpload(action: String) {
        // Only entries in SELECTED state are uploaded. Any other state skips to lastStep, which
        // either advances the cursor or finishes.
        if (otherRequestsRequestAttachments[fileIndex].state == AttachmentState.SELECTED)
            executeUploadFileRequest(action)
        else lastStep(action)
    }

    // Moves on to the next attachment, or runs the final action once all attachments are handled
    internal fun lastStep(action: String) {
        // Worked example with attachmentList.size = 3: from index 0 and 1 the cursor moves on and
        // the chain restarts at checkToRemove. At index 2, 2 + 1 < 3 is false, so the action runs.
        // An action other than the three listed does nothing.
        if (fileIndex + 1 < attachmentList.size) {
            ++fileIndex
            checkToRemove(action)
        } else when (action) {
            "send" -> executeSendDraftRequest()
            "save" -> {
                (this.view as PodDraftListView).hideLoading()
                // Shown only for "save" after loading is hidden. Its accept and negative listeners
                // both receive this presenter.
                PopupDialogUtils.showPopup(
                    context,
                    false,
                    "Bozza salvata",
                    "Abbiamo salvato la tua comunicazione in bozza.\nPuoi proseguire la compilazione o eliminarla cliccando su “Lista bozze”.",
                    "Lista bozze", "Home",
                    null, true, true, false,
                    OtherRequestsAcceptListener(this@OtherRequestsPresenter),
                    OtherRequestsNegativeListener(this@OtherRequestsPresenter), null
                )
            }
            "goAhead" -> {
                (this.view as PodDraftListView).hideLoading()
                (this.view as PodDraftListView).openOtherRequestsSecondPage()
            }
        }
    }

    /**
     * The loading view shows the current file name, or an empty string when it has none.
     */
    private fun executeUploadFileRequest(action: String) {
        (this.view as PodDraftListView).showLoadingTextView(otherRequestsRequestAttachments[fileIndex].fileName ?: "")
        val token = "Bearer " + (this.user.token.result?.sessionId ?: "")
        val clientInfo =
            if (this.user.leadId == "") StringHelper.appendUserId(this.user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(this.user, StringBuilder("Android-"))
        val logTag = "UploadAttachRGN_".plus(otherRequestsRequestAttachments[fileIndex].fileTypology)
        crashlytics.log("New request to $logTag")
        // filePath and, further on, fileType are force-unwrapped, so a SELECTED entry must carry
        // both or this throws.
        val file = File(otherRequestsRequestAttachments[fileIndex].filePath!!)
        // A missing file shows a generic error without calling any use case, so the remaining
        // attachments and the final action are not reached on this run.
        if (file.exists()) {
            // The file travels as multipart part "File0", keeping its own file name. Its media
            // type comes from the entry's fileType.
            val filePart = MultipartBody.Part.createFormData(
                "File0",
                file.name, file.asRequestBody(otherRequestsRequestAttachments[fileIndex].fileType!!.toMediaTypeOrNull())
            )
            // The draft id must already be set, which the add or update step earlier in
            // startAlgorithm is there to provide. A null value throws here.
            val draftIdBody = otherRequestsRequest.draftID!!
                .toRequestBody("text/plain".toMediaTypeOrNull())
            val fileTypologyBody = otherRequestsRequestAttachments[fileIndex].fileTypology
                .toString().toRequestBody("text/plain".toMediaTypeOrNull())
            // The draft id and typology are sent as text/plain parts alongside the file. The same
            // part objects are also handed to the error handler.
            uploadFileUseCase.execute(
                token,
                clientInfo,
                logTag,
                filePart,
                draftIdBody,
                fileTypologyBody,
                AttachmentUploadResponseHandler(
                    this@OtherRequestsPresenter,
                    action
                ), ServiceErrorPopupHandler(
                    this@OtherRequestsPresenter,
                    logTag,
                    draftIdBody,
                    fileTypologyBody
                )
            )
        } else (this.view as PodDraftListView).showGenericError()
    }

    /*****DELETE FILE*****/
    private fun executeDeleteFileRequest(action: String) {
        // Built like the upload request, except that the log line goes through
        // StringHelper.logWithPrefix.
        val token = "Bearer " + (this.user.token.result?.sessionId ?: "")
        val clientInfo =
            if (this.user.leadId == "") StringHelper.appendUserId(this.user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(this.user, StringBuilder("Android-"))
        val logTag = "DeleteFileRGN_".plus(otherRequestsRequestAttachments[fileIndex].fileTypology)
        StringHelper.logWithPrefix("New request to ", logTag, crashlytics)
        // The current entry's toRemove value is the identifier passed for deletion. It was already
        // checked to be non-empty in checkToRemove.
        deleteFileUseCase.execute(
            token, clientInfo,
            logTag, otherRequestsRequestAttachments[fileIndex].toRemove!!,
            RemoveAttachmentResultHandler(
                this@OtherRequestsPresenter,
                action
            ), RequestErrorHandler(
                this@OtherRequestsPresenter,
                logTag
            )
        )
    }

    /*****ON RESUME DRAFT*****/
    internal fun onResumeDraft(draftID: String) {
        // Fetches one draft by id. The argument order differs from the other use cases here, with
        // logTag placed before clientInfo.
        val token = "Bearer " + (user.token.result?.sessionId ?: "")
        val clientInfo =
            if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        val logTag = "GetDraftByIDRGN"
        crashlytics.log("New request to $logTag")
        // Both handlers receive the draftID so the result or the failure can be tied back to the
        // draft being resumed.
        getDraftByIDUseCase.execute(
            token,
            logTag, clientInfo, draftID,
            GetDraftByIdHandler(
                this@OtherRequestsPresenter,
                draftID
            ), DraftErrorHandler(
                this@OtherRequestsPresenter,
                logTag,
                draftID
            )
        )
    }

    /**
     * Runs the compilation-help lookup before resuming. The draftID is carried into both handlers
     * rather than fetched here.
     */
    private fun onResumeWithCompilationHelp(draftID: String) {
        val token = "Bearer " + (user.token.result?.sessionId ?: "")
        val clientInfo =
            if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        val logTag = "aiutoCompilazioneMC1"
        // The lookup body holds only the user's email, which may be null when there is no contact
        // data.
        val compilationHelp = CompilationHelp(
            "mc1",
            SupplyPointBody(user.data.contactData?.email)
        )
        crashlytics.log("New request to $logTag")
        compilationHelpUseCase.execute(
            token,
            clientInfo,
            logTag, compilationHelp,
            PodsLoadedHandler(
                this@OtherRequestsPresenter,
                draftID
            ), ResumeDraftErrorHandler(
                this@OtherRequestsPresenter,
                logTag,
                compilationHelp,
                draftID
            )
        )
    }

    /*****SEND DRAFT*****/
    private fun executeSendDraftRequest() {
        // The session id falls back to empty and fills both session slots of the header. The token
        // here is built from that same value.
        val sessionId = user.token.result?.sessionId ?: ""
        val token = "Bearer " + sessionId
        // Unlike most requests here, client info always uses the user id, whatever the leadId.
        val clientInfo = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val logTag = "SendingRGN"
        crashlytics.log("New request to $logTag")
        // Only the channel, the "rgn" code, the session id and the draft id carry values. Every
        // other header and body field is an empty string.
        val sendDraft = SendDraft(
            SendDraftHeader(
                "", "",
                "", sessionId, sessionId
            ), SendDraftBody(
                SendDraftBodyRequest(
                    "APP", "rgn", ""
                ), SendDraftBodyOrder(
                    "", "", ""
                ), SendDraftBodyCustomer(
                    "", "", "", ""
                ), SendDraftBodyDraft(
                    otherRequestsRequest.draftID!!, "", "", ""
                )
            )
        )
        // Reached only from lastStep with action "send", after every attachment has been walked.
        sendDraftUseCase.execute(
            token,
            clientInfo,
            logTag, sendDraft,
            SendDraftResultHandler(this@OtherRequestsPresenter),
            SendDraftErrorHandler(
                this@OtherRequestsPresenter,
                logTag,
                sendDraft
            )
        )
    }

    /*****GET FILE*****/
    override fun downloadFile(
        fileName: String,
        fileTypology: AttachmentFileTypology,
        contentVersionID: String
    ) {
        (this.view as PodDraftListView).showLoading()
        // Client info always uses the user id here, as in the send request.
        val token = "Bearer " + (this.user.token.result?.sessionId ?: "")
        val clientInfo = StringHelper.appendUserId(this.user, StringBuilder("Android-"))
        val logTag = "DownloadAttachRGN_".plus(fileTypology)
        StringHelper.logWithPrefix("New request to ", logTag, crashlytics)
        // The success handler keeps the file name, and the error handler keeps the content version
        // id so the download can be reported against it.
        downloadFileUseCase.execute(
            token,
            clientInfo,
            logTag, contentVersionID,
            FileDownloadHandler(
                this@OtherRequestsPresenter,
                fileName
            ),
            ContentVersionErrorHandler(
                this@OtherRequestsPresenter,
                logTag,
                contentVersionID
            )
        )
    }


    /**
     * Opens an already-downloaded file through FileUtils with the base presenter's context.
     */
    override fun openLocalFile(file: File) {
        FileUtils.openFile(context, file)
    }

    /*****GET DRAFTS*****/
    override fun getDrafts() {
        (this.view as PodDraftListView).showLoading()
        // The draft list is filtered by the fixed "rgn" code and the current category. category
        // must be assigned before this runs.
        val token = "Bearer " + (this.user.token.result?.sessionId ?: "")
        val clientInfo =
            if (this.user.leadId == "") StringHelper.appendUserId(this.user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(this.user, StringBuilder("Android-"))
        val logTag = "GetAllDraftRGN"
        crashlytics.log("New request to $logTag")
        // Unlike the other list-style calls, the error handler also receives the "rgn" code.
        getDraftListUseCase.execute(
            token, logTag, clientInfo,
            "rgn", category, DraftListResponseHandler(
                this@OtherRequestsPresenter
            ), ErrorGoBackHandler(
                this@OtherRequestsPresenter,
                logTag, "rgn"
            )
        )
    }

    /*****COMPILATION HELP*****/
    override fun checkPrecompiledPOD() {
        (this.view as PodDraftListView).showLoading()
        // The request is reset to a blank state before the lookup, so any form data merged earlier
        // is discarded.
        onNewRequestButtonPress()
        val token = "Bearer " + (this.user.token.result?.sessionId ?: "")
        val clientInfo =
            if (this.user.leadId == "") StringHelper.appendUserId(this.user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(this.user, StringBuilder("Android-"))
        val logTag = "aiutoCompilazioneMC1"
        // The same email-only lookup body is also built in onResumeWithCompilationHelp and
        // onCompilationHelpPress.
        val compilationHelp = CompilationHelp(
            "mc1",
            SupplyPointBody(user.data.contactData?.email)
        )
        crashlytics.log("New request to $logTag")
        compilationHelpUseCase.execute(
            token,
            clientInfo,
            logTag,
            compilationHelp,
            PodPrecompiledResultLambda(this@OtherRequestsPresenter),
            PrecompiledFailureHandler(
                this@OtherRequestsPresenter,
                logTag,
                compilationHelp
            )
        )
    }

    /**
     * The filter is replaced first and only then filled, so no values from a previous search
     * remain.
     */
    override fun onCompilationHelpPress(otherRequestsRequest: OtherRequestsRequest) {
        onNewCompilationHelpFilter()
        setRequestFields(otherRequestsRequest)
        (this.view as PodDraftListView).showLoading()
        // Unlike the non-null merge above, this copies the argument's pod directly, so a null pod
        // clears the filter's pod.
        this.compilationHelpFilter.pod = otherRequestsRequest.pod
        val token = "Bearer " + (user.token.result?.sessionId ?: "")
        val clientInfo =
            if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        val logTag = "aiutoCompilazioneMC1"
        crashlytics.log("New request to $logTag")
        val compilationHelp = CompilationHelp(
            "mc1",
            SupplyPointBody(user.data.contactData?.email)
        )
        // Only the request, the filter and the loading state are set up before the call. The
        // results are handled by PodSearchResponseHandler.
        compilationHelpUseCase.execute(
            token,
            clientInfo, logTag, compilationHelp,
            PodSearchResponseHandler(
                this@OtherRequestsPresenter
            ),
            CompilationHelpErrorHandler(
                this@OtherRequestsPresenter,
                logTag,
                compilationHelp
            )
        )
    }

    /**
     * Creates a fresh filter with its default values instead of clearing fields one by one.
     */
    private fun onNewCompilationHelpFilter() {
        this.compilationHelpFilter = CompilationHelpFilter()
    }

    /**
     * Tells the view whether the check succeeded, then shows the first page with both arguments
     * null.
     */
    internal fun onPrecompiledPODOK(podOk: Boolean) {
        (this.view as PodDraftListView).setOnePOD(podOk)
        (this.view as PodDraftListView).showFirstPage(null, null)
    }

    /*****ON DELETE DRAFT*****/
    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        (this.view as PodDraftListView).showLoading()
        // The draft's lastModifiedDate is sent with the delete request and is also kept by the
        // error handler.
        val token = "Bearer " + (this.user.token.result?.sessionId ?: "")
        val clientInfo =
            if (this.user.leadId == "") StringHelper.appendUserId(this.user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(this.user, StringBuilder("Android-"))
        val logTag = "DeleteDraftRGN"
        // The draft id goes in as the logged value, after the prefix that already contains the
        // tag.
        StringHelper.logWithPrefix("New request to $logTag for ID ", draftID, crashlytics)
        deleteDraftUseCase.execute(
            token, clientInfo,
            logTag, draftID, lastModifiedDate,
            NewRequestResponseHandler(
                this@OtherRequestsPresenter
            ), DraftRequestErrorHandler(
                this@OtherRequestsPresenter,
                logTag,
                draftID,
                lastModifiedDate
            )
        )
    }

    /*****ON RESUME DRAFT*****/
    override fun onResumeDraftClick(draftID: String) {
        (this.view as PodDraftListView).showLoading()
        // A category of "0" or "2" resumes through the compilation-help lookup first. Every other
        // category fetches the draft directly.
        if (this.category == "0" || this.category == "2") onResumeWithCompilationHelp(draftID)
        else onResumeDraft(draftID)
    }

    /*****ON VIEW START*****/
    override fun onViewStartReady(category: Int, url: String?, DigitalVoucher: String?) {
        // Loads the current user and passes category, url and voucher into the success lambda.
        // Separate callbacks handle a generic failure and a network failure.
        getCurrentUserUseCase.execute(
            LoadAttachmentsLambda(
                this@OtherRequestsPresenter,
                category,
                url,
                DigitalVoucher
            ), ShowGenericErrorLambda(
                this@OtherRequestsPresenter
            ), NetworkErrorHandlerLambda(
                this@OtherRequestsPresenter
            )
        )
    }

    /**
     * Loading is hidden before the error is shown, so the spinner does not stay over the message.
     */
    internal fun showPopupError(message: String) {
        (this.view as PodDraftListView).hideLoading()
        (this.view as PodDraftListView).showError(message)
    }

    /**
     * The base presenter is destroyed first, then each of the eleven use cases is cleared.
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
        compilationHelpUseCase.clear()
    }
}
