/*
 * Drives a draft request flow tagged "rgn": it lists, resumes and deletes drafts, downloads
 * attachments, and saves the form as a new or updated draft. After a save, it walks the
 * attachments by index, deleting each one's old file and uploading the newly selected one, then
 * sends, saves or advances the page. Every call shares the state held in user, subdivisionRequest,
 * subdivisionRequestAttachments, category and fileIndex. Each call is authorized with "Bearer "
 * plus the user's session id and tagged with a transaction id that starts with "Android-". Results
 * arrive through handler objects that receive this presenter, and destroy clears every use case.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DeleteFileUseCase
import G.DownloadFileUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import G.UploadFileInteractor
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
import app.usecase2.GetCurrentUserUseCase
import app.view2.DraftListView
import app.crashlytics.CrashlyticsProvider
import com.google.firebase.ktx.Firebase
import persistence.Persistence
import base.BasePresenter
import helper.PresenterHelper
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequestAttachment
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Takes ten use cases, and destroy clears each one. The view, persistence and a new
 * PresenterHelper go to BasePresenter, which supplies view and context.
 */
class SubdivisionPresenter(view: DraftListView,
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
                                       private val downloadFileUseCase: DownloadFileUseCase,
                                       ): BasePresenter<DraftListView>(view, persistence,
    PresenterHelper()
), ISubdivisionPresenter {
    /**
     * Sent as the category of added and updated drafts and used to filter the draft list. It must
     * be assigned before getDrafts or a save, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var category: String
    internal var crashlytics: FirebaseCrashlytics
    /**
     * Working copy of the form. setRequestFields merges into it, onNewRequestButtonPress resets
     * it, and the draft and send bodies read from it.
     */
    lateinit var subdivisionRequest: SubdivisionRequest
    /**
     * Attachments indexed by fileIndex during the save chain and searched by fileTypology when
     * merging fields or looking up the upload type.
     */
    lateinit var subdivisionRequestAttachments: List<SubdivisionRequestAttachment>
    internal var user = User()
    /**
     * Position of the attachment the save chain is processing. startAlgorithm resets it to 0 and
     * lastStep advances it.
     */
    internal var fileIndex = 0
    /**
     * Its size, not that of subdivisionRequestAttachments, bounds how far lastStep advances
     * fileIndex.
     */
    var attachmentList = ArrayList<SubdivisionRequestAttachment>()

    init {
        this.crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
    }

    override fun downloadFile(fileName: String, fileTypology: AttachmentFileTypology,
        contentVersionID: String)
    {

        view.showLoading()
        // If the token result or its sessionId is null this yields "", so the header becomes
        // "Bearer " with an empty credential.
        val sessionId = user.token.result.let { token -> token?.sessionId ?: "" }
        val fullSessionId = "Bearer $sessionId"
        // Unlike most requests here, the download always uses the user id, even when leadId is
        // set.
        val transactionId = StringHelper.appendUserId(user, StringBuilder("Android-"))

        // The typology is appended after an underscore: typology T gives "DownloadAttachRGN_T".
        val operation = "DownloadAttachRGN${'_'}$fileTypology"

        StringHelper.logRequest("New request to ", operation, crashlytics)

        // The file name goes only to the success handler. The operation and content version id go
        // to the error handler.
        downloadFileUseCase.execute(fullSessionId, transactionId, operation, contentVersionID,
            FileDownloadSuccessHandler(this, fileName),
            ContentVersionErrorHandler(this, operation, contentVersionID))
    }

    override fun getDrafts()
    {
        view.showLoading()
        val sessionId = user.token.result.let { token -> token?.sessionId ?: "" }
        val fullSessionId = "Bearer $sessionId"
        // An empty leadId selects the user id, and any other value selects the lead id. Both are
        // appended to "Android-".
        val transactionId =
            (if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-")))

        val operation = "GetAllDraftRGN"

        crashlytics.log("New request to $operation")

        // "rgn" is passed both to the request and to the error handler along with the operation.
        getDraftListUseCase.execute(fullSessionId, operation, transactionId, "rgn", category,
            DraftListResponseHandler(this),
            DraftListErrorHandler(this, operation, "rgn"))
    }

    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String)
    {
        view.showLoading()
        val sessionId = user.token.result.let { token -> token?.sessionId ?: "" }
        val fullSessionId = "Bearer $sessionId"
        val transactionId =
            (if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-")))

        val operation = "DeleteDraftRGN"

        StringHelper.logRequest("New request to $operation for ID ", draftID, crashlytics)

        // lastModifiedDate is sent with the draft id and is also passed to the error reporter with
        // the operation.
        deleteDraftUseCase.execute(fullSessionId, transactionId, operation, draftID, lastModifiedDate,
            SubmitResultHandler(this),
            MethodErrorReporter(this, operation, draftID, lastModifiedDate))
    }

    override fun onResumeDraftClick(draftID: String)
    {
        view.showLoading()
        val sessionId = user.token.result.let { token -> token?.sessionId ?: "" }
        val fullSessionId = "Bearer $sessionId"
        val transactionId =
            (if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-")))

        val operation = "GetDraftByIDRGN"

        crashlytics.log("New request to $operation")

        // The draft id is passed to both handlers, so the result can be tied back to the draft
        // that was tapped.
        getDraftByIDUseCase.execute(fullSessionId, operation, transactionId, draftID,
            ResumeDraftHandler(this, draftID),
            DraftErrorReporter(this, operation, draftID))
    }

    private fun executeDeleteFileRequest(buttonType: String)
    {
        val sessionId = user.token.result.let { token -> token?.sessionId ?: "" }
        val fullSessionId = "Bearer $sessionId"
        val transactionId =
            (if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-")))

        // The operation name depends on the attachment at fileIndex, so fileIndex must point to a
        // valid entry before this runs.
        val operation = "DeleteFileRGN${'_'}${subdivisionRequestAttachments[fileIndex].fileTypology}"

        StringHelper.logRequest("New request to ", operation, crashlytics)

        // toRemove is non-null here because checkToRemove only calls this path when it is neither
        // null nor empty. buttonType is passed to the removal handler.
        deleteFileUseCase.execute(fullSessionId, transactionId, operation,
            subdivisionRequestAttachments[fileIndex].toRemove!!,
            AttachmentRemovalHandler(this, buttonType),
            ErrorLoggingHandler(this, operation))
    }

    private fun executeUploadFileRequest(buttonType: String) {
        // Shows the file name being uploaded, or an empty string if the name is null.
        view.showLoadingTextView(
            subdivisionRequestAttachments[fileIndex].fileName ?: ""
        )

        val sessionId = user.token.result.let { token -> token?.sessionId ?: "" }
        val fullSessionId = "Bearer $sessionId"
        val transactionId =
            (if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-")))

        val operation = "UploadAttachRGN${'_'}${subdivisionRequestAttachments[fileIndex].fileTypology}"

        crashlytics.log("New request to $operation")

        // filePath must be set for the current attachment, or the !! throws NullPointerException.
        val file = File(subdivisionRequestAttachments[fileIndex].filePath!!)
        if (file.exists()) {
            val fileType = subdivisionRequestAttachments[fileIndex].fileType!!
            // toMediaTypeOrNull returns null for a malformed fileType, and the body is then sent
            // without a content type.
            val requestFile = file.asRequestBody(fileType.toMediaTypeOrNull())
            // The file is sent under the form field name "File0", using the local file's name.
            val body = MultipartBody.Part.createFormData("File0", file.name, requestFile)
            // The draft id and the typology go as separate text/plain parts. The draft id must
            // already exist, so a draft has to be created or updated before uploading.
            val idRequestBody = subdivisionRequest.draftID!!.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )

            val fileTypology = subdivisionRequestAttachments[fileIndex].fileTypology.toString()
            val fileTypologyRequestBody = fileTypology.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )

            uploadFileUseCase.execute(fullSessionId,
                transactionId, operation, body,
                idRequestBody, fileTypologyRequestBody,
                UploadResponseHandler(this, buttonType),
                UploadErrorHandler(this, operation, idRequestBody,
                    fileTypologyRequestBody))
        } else {
            // A missing local file shows the generic error and stops the chain here. No later
            // attachment is processed, and no send or save runs.
            view.showGenericError()
        }
    }

    // Deletes the current attachment's previous file on the server, if any, before the upload check
    fun checkToRemove(buttonType: String)
    {
        // Both null and empty toRemove skip the delete and go straight to the upload check.
        if ((subdivisionRequestAttachments[fileIndex].toRemove != null) && (subdivisionRequestAttachments[fileIndex].toRemove != ""))
        {
            executeDeleteFileRequest(buttonType)
        }
        else
        {
            checkToUpload(buttonType)
        }
    }

    fun checkToUpload(buttonType: String)
    {
        // Only attachments in state SELECTED are uploaded. Any other state goes straight to
        // lastStep.
        if (subdivisionRequestAttachments[fileIndex].state == AttachmentState.SELECTED)
        {
            executeUploadFileRequest(buttonType)
        }
        else
        {
            lastStep(buttonType)
        }
    }

    // Moves on to the next attachment, or completes the flow for the pressed button
    fun lastStep(buttonType: String)
    {
        // With three entries in attachmentList, fileIndex moves 0 to 1 to 2. At 2 the test 3 < 3
        // fails and the branch below runs. With zero or one entry it finishes at once.
        if (fileIndex + 1 < attachmentList.size)
        {
            fileIndex++
            checkToRemove(buttonType)
        }
        else
        {
            // An unmatched buttonType runs no branch, and hideLoading is not called here.
            when(buttonType)
            {
                "send" -> executeSendDraftRequest()

                "save" -> {
                    // Accepting opens the draft list; the negative button is labelled "Home". What
                    // each listener does lives in its own class.
                    val buttonListener = SubdivisionDraftsAcceptedListener(this)

                    view.hideLoading()
                    PopupDialogUtils.showPopup(context = context,
                        title = "Bozza salvata",
                        msg = "Abbiamo salvato la tua comunicazione in bozza.\n" +
                                "Puoi proseguire la compilazione o eliminarla cliccando " +
                                "su “Lista bozze”.",
                        acceptText = "Lista bozze",
                        negativeText = "Home",
                        showNegative = true,
                        showAccept = true,
                        acceptedListener = buttonListener,
                        negativeListener = SubdivisionNegativeCallbackListener(this))
                }
                "goAheadFirstStep" ->
                {
                    view.hideLoading()
                    // Reached after the last attachment when the first page's forward button
                    // started the chain.
                    view.showSecondPage(false)
                }
            }
        }
    }

    private fun executeSendDraftRequest() {
        val sessionId = user.token.result.let { token -> token?.sessionId ?: "" }
        // Like downloadFile, the send uses the user id even when leadId is set.
        val transactionId = StringHelper.appendUserId(user, StringBuilder("Android-"))

        val operation = "SendingRGN"

        crashlytics.log("New request to $operation")

        // The raw session id, without "Bearer ", fills two header fields. Only the authorization
        // argument carries the prefix.
        val header = SendDraftHeader("", "", "", sessionId, sessionId)

        val request = SendDraftBodyRequest("APP", "rgn", "")

        val order = SendDraftBodyOrder("", "", "")

        val customer = SendDraftBodyCustomer("", "", "", "")

        // Only the draft id identifies what to send, and the remaining draft, order and customer
        // fields are empty strings. draftID must be non-null, or the !! throws.
        val draft = SendDraftBodyDraft(subdivisionRequest.draftID!!, "", "", "")

        val body = SendDraftBody(request, order, customer, draft)

        val sendDraft = SendDraft(header, body)

        val authorization = "Bearer $sessionId"

        // The whole sendDraft object is also given to the error handler along with the operation.
        sendDraftUseCase.execute(authorization, transactionId,
            operation,
            sendDraft, SendDraftResponseHandler(this),
            SendDraftErrorHandler(this, operation, sendDraft))
    }

    override fun getUser(): User = user

    override fun getRequestObject(): SubdivisionRequest = subdivisionRequest

    override fun onNewRequestButtonPress() {
        // We reset all the data, so we can start again making another request.
        subdivisionRequest.draftID = null
        subdivisionRequest.address = null
        subdivisionRequest.notes = null
        // Status goes back to "Inizializzata" rather than null.
        subdivisionRequest.status = "Inizializzata"
        subdivisionRequest.sendDate = null
        subdivisionRequest.provinceDescription = null
        subdivisionRequest.provinceSigle = null
        subdivisionRequest.commonDescription = null
        subdivisionRequest.commonIstat = null
        subdivisionRequest.CAP = null
        subdivisionRequest.lastModifiedDate = null

        // This loop resets subdivisionRequest.attachments, not subdivisionRequestAttachments.
        // TO_SELECT makes checkToUpload skip each attachment until a new file is chosen.
        for (attachment in subdivisionRequest.attachments) {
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

    override fun onViewStartReady(startIndex: Int) {
        // Loads the current user. The start index and this presenter go to the success handler,
        // and the other two handlers cover the generic and network error paths.
        getCurrentUserUseCase.execute(
            InitRequestHandler(this, startIndex),
            GenericErrorAction(this),
            NetworkErrorHandler(this))
    }

    override fun openLocalFile(file: File)
    {
        // Opening the file is delegated to FileUtils with the presenter's context.
        FileUtils.openFile(context, file)
    }

    override fun setRequestFields(subdivisionRequestFields: SubdivisionRequest) {
        // Merge rule: each field is copied only when the incoming value is non-null, so partial
        // updates never erase existing data.
        if (subdivisionRequestFields.draftID != null) {
            subdivisionRequest.draftID = subdivisionRequestFields.draftID
        }
        if (subdivisionRequestFields.address != null) {
            subdivisionRequest.address = subdivisionRequestFields.address
        }
        if (subdivisionRequestFields.notes != null) {
            subdivisionRequest.notes = subdivisionRequestFields.notes
        }
        if (subdivisionRequestFields.status != null) {
            subdivisionRequest.status = subdivisionRequestFields.status
        }
        if (subdivisionRequestFields.sendDate != null) {
            subdivisionRequest.sendDate = subdivisionRequestFields.sendDate
        }
        if (subdivisionRequestFields.lastModifiedDate != null) {
            subdivisionRequest.lastModifiedDate =
                subdivisionRequestFields.lastModifiedDate
        }
        if (subdivisionRequestFields.provinceDescription != null) {
            subdivisionRequest.provinceDescription = subdivisionRequestFields.provinceDescription
        }
        if (subdivisionRequestFields.provinceSigle != null) {
            subdivisionRequest.provinceSigle = subdivisionRequestFields.provinceSigle
        }
        if (subdivisionRequestFields.commonDescription != null) {
            subdivisionRequest.commonDescription =
                subdivisionRequestFields.commonDescription
        }
        if (subdivisionRequestFields.commonIstat != null) {
            subdivisionRequest.commonIstat = subdivisionRequestFields.commonIstat
        }
        if (subdivisionRequestFields.CAP != null) {
            subdivisionRequest.CAP = subdivisionRequestFields.CAP
        }
        if (subdivisionRequestFields.address != null) {
            subdivisionRequest.address = subdivisionRequestFields.address
        }
        // An empty incoming list leaves every attachment untouched.
        if (subdivisionRequestFields.attachments.isNotEmpty()) {
            for (currentAttachment in subdivisionRequestFields.attachments) {
                // Incoming attachments are matched by fileTypology. If no stored attachment has
                // that typology, the !! throws.
                val attachment =
                    subdivisionRequestAttachments.find { it.fileTypology == currentAttachment.fileTypology }!!

                if (currentAttachment.contentDocumentID != null) {
                    attachment.contentDocumentID = currentAttachment.contentDocumentID
                }
                if (currentAttachment.contentVersionID != null) {
                    attachment.contentVersionID = currentAttachment.contentVersionID
                }
                if (currentAttachment.fileTitle != null) {
                    attachment.fileTitle = currentAttachment.fileTitle
                }
                if (currentAttachment.fileType != null) {
                    attachment.fileType = currentAttachment.fileType
                }
                if (currentAttachment.fileName != null) {
                    attachment.fileName = currentAttachment.fileName
                }
                if (currentAttachment.fileSize != null) {
                    attachment.fileSize = currentAttachment.fileSize
                }
                if (currentAttachment.filePath != null) {
                    attachment.filePath = currentAttachment.filePath
                }
                if (currentAttachment.toRemove != null) {
                    attachment.toRemove = currentAttachment.toRemove
                }
                // Only a non-null state overwrites the stored one, the same rule as the other
                // fields.
                if (currentAttachment.state != null) {
                    attachment.state = currentAttachment.state
                }
            }
        }
    }

    /**
     * The form is merged and fileIndex reset before the draft request, so the attachment chain
     * starts at the first entry.
     */
    override fun startAlgorithm(buttonType: String, requestToSave: SubdivisionRequest) {
        setRequestFields(requestToSave)
        view.showLoading()
        fileIndex = 0
        // A null or empty draftID creates a new draft; any other value updates the existing one.
        // Both paths pass buttonType to their response handler.
        if ((subdivisionRequest.draftID != null) && (subdivisionRequest.draftID != "")) {
            executeUpdateDraftRequest(subdivisionRequest.draftID!!, buttonType)
        } else {
            executeAddDraftRequest(buttonType)
        }
    }

    override fun getAttachmentUploadTypeByFileTypology(fileTypology: AttachmentFileTypology): AttachmentUploadType {
        // Throws if no attachment has this typology or if its uploadType is null.
        return subdivisionRequestAttachments.find { it.fileTypology == fileTypology }!!.uploadType!!
    }

    private fun executeUpdateDraftRequest(draftID: String, buttonType: String)
    {
        val sessionId = user.token.result.let { token -> token?.sessionId ?: "" }
        val fullSessionId = "Bearer $sessionId"
        val transactionId =
            (if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-")))

        val operation = "UpdateDraftRGN"

        crashlytics.log("New request to $operation for ID $draftID")

        // lastModifiedDate comes from the working copy and is sent with the draft id. The email is
        // null when contactData is null.
        val body = UpdateDraftBody(draftID = draftID, lastModifiedDate = subdivisionRequest.lastModifiedDate,
            address = subdivisionRequest.address, provinceDescription = subdivisionRequest.provinceDescription,
            provinceSigle = subdivisionRequest.provinceSigle,
            commonDescription = subdivisionRequest.commonDescription,
            commonIstat = subdivisionRequest.commonIstat, cap = subdivisionRequest.CAP,
            note = subdivisionRequest.notes, status = subdivisionRequest.status,
            category = category, emailAddress = user.data.contactData?.email, channel = "APP")

        // The "rgn" tag wraps the body, matching the tag used for the draft list.
        val updateDraft = UpdateDraft("rgn", body)

        updateDraftUseCase.execute(fullSessionId, transactionId,
            operation, updateDraft,
            UpdateDraftResponseHandler(this, buttonType),
            UpdateDraftErrorHandler(this, operation, updateDraft))
    }

    private fun executeAddDraftRequest(buttonType: String)
    {
        val sessionId = user.token.result.let { token -> token?.sessionId ?: "" }
        val fullSessionId = "Bearer $sessionId"
        val transactionId =
            (if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-")))

        val operation = "CreateDraftRGN"

        crashlytics.log("New request to $operation")

        // Same fields as the update body, but without a draft id or lastModifiedDate.
        val body = AddDraftBody(emailAddress = user.data.contactData?.email,
            address = subdivisionRequest.address, provinceDescription = subdivisionRequest.provinceDescription,
            provinceSigle = subdivisionRequest.provinceSigle,
            commonDescription = subdivisionRequest.commonDescription,
            commonIstat = subdivisionRequest.commonIstat, cap = subdivisionRequest.CAP,
            note = subdivisionRequest.notes, status = subdivisionRequest.status,
            category = category, channel = "APP")

        val addDraft = AddDraft("rgn", body)

        // buttonType is passed to the response handler, and the full addDraft object goes to the
        // error handler.
        addDraftUseCase.execute(fullSessionId, transactionId,
            operation, addDraft,
            DraftResponseHandler(this, buttonType),
            AddDraftErrorHandler(this, operation, addDraft))
    }

    override fun destroy() {
        // The base class is torn down first, and then every use case this presenter holds is
        // cleared.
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
