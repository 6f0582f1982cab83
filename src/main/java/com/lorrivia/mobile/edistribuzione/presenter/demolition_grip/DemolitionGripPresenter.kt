/*
 * Runs the screens for a demolition grip request: it keeps one mutable DemolitionGripRequest with
 * its attachments, merges field values sent by the view into it, and turns that state into backend
 * calls for drafts, POD lookup, file upload, deletion and download. Each call builds a "Bearer"
 * session token and a request-origin string from the current user, logs the request name to
 * Crashlytics, and hands the presenter to response and error handler objects that carry the flow
 * on. Saving, moving between pages and sending all go through startAlgorithm, which walks the
 * attachments one at a time using the shared fileIndex cursor. At each attachment it deletes a
 * remote file, uploads a local one, or skips, then finishes with navigation, a popup or the send
 * request. demolitionGripRequest, demolitionGripRequestAttachments and compilationHelpFilter are
 * lateinit, so they must be set before any method that reads them runs.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.usecase2.GetCurrentUserUseCase
import com.google.firebase.ktx.Firebase
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequestAttachment
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.usecase.CompilationHelpPodUseCase
import app.usecase.CompilationHelpUseCase
import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DeleteFileUseCase
import G.DownloadFileUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import G.UploadFileInteractor
import helper.PresenterHelper
import app.crashlytics.CrashlyticsProvider
import app.model.AddDraft
import app.model.AddDraftBody
import app.model.CompilationHelp
import app.model.SendDraft
import app.model.SendDraftBody
import app.model.SendDraftBodyCustomer
import app.model.SendDraftBodyDraft
import app.model.SendDraftBodyOrder
import app.model.SendDraftBodyRequest
import app.model.SendDraftHeader
import app.model.StringHelper
import app.model.SupplyPointBody
import app.model.UpdateDraft
import app.model.UpdateDraftBody
import app.model.User
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.view2.DemolitionDraftsView
import persistence.Persistence
import java.io.File

/**
 * Every use case passed in here is cleared in destroy. Each request method builds its own session
 * token and origin string, and nothing is cached between calls.
 */
class DemolitionGripPresenter(
    view: DemolitionDraftsView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getDraftListUseCase: DraftListInteractor,
    private val deleteDraftUseCase: DeleteDraftUseCase,
    private val addDraftUseCase: AddDraftUseCase,
    private val getDraftByIDUseCase: DraftByIdInteractor,
    private val updateDraftUseCase: UpdateDraftInteractor,
    private val sendDraftUseCase: SendDraftInteractor,
    private val compilationHelpUseCase: CompilationHelpUseCase,
    private val compilationHelpForPODUseCase: CompilationHelpPodUseCase,
    private val uploadFileUseCase: UploadFileInteractor,
    private val deleteFileUseCase: DeleteFileUseCase,
    private val downloadFileUseCase : DownloadFileUseCase
) : BasePresenter<DemolitionDraftsView>(view, persistence, PresenterHelper()), IDemolitionGripPresenter {
    /**
     * Starts as an empty User, so until a real one is stored a missing token gives sessionId ""
     * and a header of just "Bearer ".
     */
    internal var user = User()

    override fun getUser(): User = user
    /**
     * Used only to log which named request is about to be sent, such as "New request to
     * SendingDM1", before each use case runs.
     */
    var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * Reading this lateinit before it is assigned throws UninitializedPropertyAccessException. It
     * must be set before setDemolitionGripFields, startAlgorithm or any request builder runs.
     */
    lateinit var demolitionGripRequest: DemolitionGripRequest
    internal lateinit var compilationHelpFilter: CompilationHelpFilter

    override fun getCompilationHelpFilter(): CompilationHelpFilter = compilationHelpFilter
    /**
     * The per-attachment walk indexes this list with fileIndex, and lookups by fileTypology search
     * it. Its order therefore decides the order in which files are deleted and uploaded.
     */
    lateinit var demolitionGripRequestAttachments: List<DemolitionGripRequestAttachment>
    /**
     * Cursor shared by checkToRemove, checkToUpload, lastStep and the upload/delete builders.
     * startAlgorithm resets it to 0, and lastStep advances it.
     */
    var fileIndex: Int = 0
    /**
     * Only its size is read in the code shown: lastStep uses it to decide whether another
     * attachment follows.
     */
    var attachmentList = ArrayList<DemolitionGripRequestAttachment>()

    /**
     * Merge, not replace: a field is copied only when the incoming value is non-null, so a null
     * can never clear a stored value. For example, incoming pod "A" with phone null changes pod to
     * "A" and keeps the old phone. Clearing is done by onNewRequestButtonPress.
     */
    override fun setDemolitionGripFields(demolitionGripRequestFields: DemolitionGripRequest) {
        if (demolitionGripRequestFields.draftID != null) this.demolitionGripRequest.draftID =
            demolitionGripRequestFields.draftID
        if (demolitionGripRequestFields.pod != null) this.demolitionGripRequest.pod =
            demolitionGripRequestFields.pod
        if (demolitionGripRequestFields.address != null) this.demolitionGripRequest.address =
            demolitionGripRequestFields.address
        if (demolitionGripRequestFields.dueToDemolition != null) this.demolitionGripRequest.dueToDemolition =
            demolitionGripRequestFields.dueToDemolition
        if (demolitionGripRequestFields.phone != null) this.demolitionGripRequest.phone =
            demolitionGripRequestFields.phone
        if (demolitionGripRequestFields.note != null) this.demolitionGripRequest.note =
            demolitionGripRequestFields.note
        if (demolitionGripRequestFields.status != null) this.demolitionGripRequest.status =
            demolitionGripRequestFields.status
        if (demolitionGripRequestFields.acceptanceFlag != null) this.demolitionGripRequest.acceptanceFlag =
            demolitionGripRequestFields.acceptanceFlag
        if (demolitionGripRequestFields.connectionContributionLossFlag != null) this.demolitionGripRequest.connectionContributionLossFlag =
            demolitionGripRequestFields.connectionContributionLossFlag
        if (demolitionGripRequestFields.sendDate != null) this.demolitionGripRequest.sendDate =
            demolitionGripRequestFields.sendDate
        if (demolitionGripRequestFields.lastModifiedDate != null) this.demolitionGripRequest.lastModifiedDate =
            demolitionGripRequestFields.lastModifiedDate
        if (demolitionGripRequestFields.docDownloaded != null) this.demolitionGripRequest.docDownloaded =
            demolitionGripRequestFields.docDownloaded

        // Each incoming attachment is matched to the stored one with the same fileTypology, and
        // find picks the first if there are duplicates. If no stored attachment has that typology,
        // the !! throws NullPointerException, so the view may only send typologies already in
        // demolitionGripRequestAttachments.
        if (demolitionGripRequestFields.attachments.isNotEmpty()) {
            for (localAttachment in demolitionGripRequestFields.attachments) {
                val attachment = demolitionGripRequestAttachments.find {
                    it.fileTypology == localAttachment.fileTypology
                }!!
                if (localAttachment.contentDocumentID != null) attachment.contentDocumentID =
                    localAttachment.contentDocumentID
                if (localAttachment.contentVersionID != null) attachment.contentVersionID =
                    localAttachment.contentVersionID
                if (localAttachment.fileTitle != null) attachment.fileTitle = localAttachment.fileTitle
                if (localAttachment.fileType != null) attachment.fileType = localAttachment.fileType
                if (localAttachment.fileName != null) attachment.fileName = localAttachment.fileName
                if (localAttachment.fileSize != null) attachment.fileSize = localAttachment.fileSize
                if (localAttachment.filePath != null) attachment.filePath = localAttachment.filePath
                if (localAttachment.toRemove != null) attachment.toRemove = localAttachment.toRemove
                if (localAttachment.state != null) attachment.state = localAttachment.state
            }
        }
    }

    override fun getDemolitionGripRequestObject(): DemolitionGripRequest = demolitionGripRequest

    /**
     * Same non-null merge rule as the request fields. compilationHelpFilter must already exist,
     * which onNewCompilationHelpFilter guarantees.
     */
    override fun setInfoCompilationHelpFilterFields(compilationHelpFilter: CompilationHelpFilter) {
        if (compilationHelpFilter.pod != null) this.compilationHelpFilter.pod =
            compilationHelpFilter.pod
        if (compilationHelpFilter.orderID != null) this.compilationHelpFilter.orderID =
            compilationHelpFilter.orderID
        if (compilationHelpFilter.startDate != null) this.compilationHelpFilter.startDate =
            compilationHelpFilter.startDate
        if (compilationHelpFilter.endDate != null) this.compilationHelpFilter.endDate =
            compilationHelpFilter.endDate
        if (compilationHelpFilter.province != null) this.compilationHelpFilter.province =
            compilationHelpFilter.province
        if (compilationHelpFilter.common != null) this.compilationHelpFilter.common =
            compilationHelpFilter.common
        if (compilationHelpFilter.CAP != null) this.compilationHelpFilter.CAP =
            compilationHelpFilter.CAP
        if (compilationHelpFilter.tensionTypology != null) this.compilationHelpFilter.tensionTypology =
            compilationHelpFilter.tensionTypology
        if (compilationHelpFilter.requestTypology != null) this.compilationHelpFilter.requestTypology =
            compilationHelpFilter.requestTypology
    }

    /**
     * Throws NullPointerException if no attachment has this typology or if its uploadType is null.
     */
    override fun getAttachmentUploadTypeByFileTypology(fileTypology: AttachmentFileTypology): AttachmentUploadType {
        val attachment = demolitionGripRequestAttachments.find { it.fileTypology == fileTypology }
        return attachment!!.uploadType!!
    }

    /**
     * Entry point once the view is ready: the current user is loaded through three handlers, one
     * for success, one for generic errors and one for network errors.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            UserLoadedHandler(this),
            GenericErrorHandler(this),
            NetworkErrorHandler(this)
        )
    }

    // Sending and leaving the second step go straight to the attachments; the other buttons verify the POD first.
    override fun startAlgorithm(buttonType: String, requestToSave: DemolitionGripRequest) {
        // The merge comes first so the attachment walk and the POD check read the latest values
        // from the view.
        setDemolitionGripFields(requestToSave)
        (view as DemolitionDraftsView).showLoading()

        // Resetting here makes every button press start again at the first attachment, even if an
        // earlier run stopped partway.
        fileIndex = 0

        // The button is a plain string. "send" and "goAheadSecondStep" start the attachment walk
        // directly. Any other value, such as "goAheadFirstStep" or "save", goes through
        // executeVerifyPOD, whose response handler receives the same string.
        if (buttonType == "send" || buttonType == "goAheadSecondStep") {
            checkToRemove(buttonType)
        } else {
            executeVerifyPOD(buttonType)
        }
    }

    // For each attachment: delete the remote file if one is marked for removal, then upload a newly selected one.
    fun checkToRemove(clickedButton: String) {
        // A null or empty toRemove means no remote file needs deleting for this attachment. An
        // empty attachment list makes this index lookup throw IndexOutOfBoundsException.
        if (demolitionGripRequestAttachments[fileIndex].toRemove == null || demolitionGripRequestAttachments[fileIndex].toRemove == "") {
            checkToUpload(clickedButton)
        } else {
            executeDeleteFileRequest(clickedButton)
        }
    }

    fun checkToUpload(clickedButton: String) {
        // Only attachments in state SELECTED are uploaded; any other state moves straight on to
        // lastStep.
        if (demolitionGripRequestAttachments[fileIndex].state == AttachmentState.SELECTED) {
            executeUploadFileRequest(clickedButton)
        } else {
            lastStep(clickedButton)
        }
    }

    // Moves on to the next attachment, or completes the action of the pressed button after the last one.
    fun lastStep(clickedButton: String) {
        // With attachmentList.size 3, the indexes go 0→1→2. At index 2 the test 3 < 3 fails, so
        // the button's final action runs. With size 0 or 1, the final action runs after the first
        // attachment.
        if (fileIndex + 1 < attachmentList.size) {
            fileIndex++
            checkToRemove(clickedButton)
        } else {
            // Each branch hides the loader before its own action, except "send", whose request is
            // still running. A string that matches no branch ends the chain with nothing further
            // done here.
            when (clickedButton) {
                "goAheadFirstStep" -> {
                    (view as DemolitionDraftsView).hideLoading()
                    (view as DemolitionDraftsView).openDemolitionGripSecondPage()
                }
                "goAheadSecondStep" -> {
                    (view as DemolitionDraftsView).hideLoading()
                    (view as DemolitionDraftsView).openDemolitionGripThirdPage()
                }
                "save" -> {
                    (view as DemolitionDraftsView).hideLoading()
                    // The save confirmation offers two choices. The draft-list listener and the
                    // negative listener both receive this presenter, so they can act on its state.
                    PopupDialogUtils.showPopup(
                        context, false, "Bozza salvata",
                        "Abbiamo salvato la tua comunicazione in bozza.\nPuoi proseguire la compilazione o eliminarla cliccando su \u201cLista bozze\u201d.",
                        "Lista bozze", "Home", null, true, true, false,
                        DemolitionGripDraftListener(this), DemolitionGripNegativeListener(this)
                    )
                }
                "send" -> {
                    // Loading stays visible here, because SendDraftResponseHandler or
                    // SendDraftErrorHandler reacts to the send result.
                    executeSendDraftRequest()
                }
            }
        }
    }

    /**
     * Hides the loader before showing the message, so the error does not appear underneath a
     * spinner.
     */
    fun showPopupError(errorMessage: String) {
        (view as DemolitionDraftsView).hideLoading()
        (view as DemolitionDraftsView).showError(errorMessage)
    }

    /**
     * Builds the final submission, which references the saved draft only by its ID. Every other
     * header and body field is sent as an empty string.
     */
    private fun executeSendDraftRequest() {
        // A missing token or result falls back to "", so the request is still sent, with an empty
        // bearer value.
        val sessionId = user.token.result?.sessionId ?: ""
        val sessionToken = "Bearer $sessionId"
        // Always uses the non-lead origin builder, unlike most other requests here, which switch
        // on leadId.
        val requestFrom = StringHelper.buildRequestFrom(user, StringBuilder("Android-"))
        crashlytics.log("New request to SendingDM1")
        // The session ID fills two header slots, and the remaining three are empty strings.
        val header = SendDraftHeader("", "", "", sessionId, sessionId)
        val request = SendDraftBodyRequest("APP", "DM1", "")
        val order = SendDraftBodyOrder("", "", "")
        val customer = SendDraftBodyCustomer("", "", "", "")
        // Throws NullPointerException if no draft has been created yet, since draftID is still
        // null.
        val draft = SendDraftBodyDraft(demolitionGripRequest.draftID!!, "", "", "")
        val body = SendDraftBody(request, order, customer, draft)
        val request2Send = SendDraft(header, body)
        sendDraftUseCase.execute(
            sessionToken, requestFrom, "SendingDM1", request2Send,
            SendDraftResponseHandler(this),
            SendDraftErrorHandler(this, "SendingDM1", request2Send)
        )
    }

    /**
     * The base class is torn down first, then every use case is cleared, so none of them delivers
     * a result to this presenter afterwards.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        getDraftListUseCase.clear()
        deleteDraftUseCase.clear()
        addDraftUseCase.clear()
        getDraftByIDUseCase.clear()
        updateDraftUseCase.clear()
        sendDraftUseCase.clear()
        compilationHelpUseCase.clear()
        compilationHelpForPODUseCase.clear()
        uploadFileUseCase.clear()
        deleteFileUseCase.clear()
        downloadFileUseCase.clear()
    }

    override fun getDrafts() {
        (view as DemolitionDraftsView).showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val sessionToken = "Bearer $sessionId"

        // Only an empty leadId selects the plain origin builder. A null leadId is not equal to "",
        // so it takes the lead variant, as does any non-empty value.
        val requestFrom = if (user.leadId == "") {
            StringHelper.buildRequestFrom(user, StringBuilder("Android-"))
        } else {
            StringHelper.buildLeadRequestFrom(user, StringBuilder("Android-"))
        }
        crashlytics.log("New request to GetAllDraftDM1")
        // Argument order differs from most other use cases here: the callback name comes before
        // requestFrom. The "dm1" type sets which drafts are listed.
        getDraftListUseCase.execute(
            sessionToken, "GetAllDraftDM1", requestFrom, "dm1", null,
            DraftListResponseHandler(this),
            DraftErrorGoHomeHandler(this, "GetAllDraftDM1", "dm1")
        )
    }

    /**
     * Clears the form for a fresh request: status becomes "Inizializzata", docDownloaded becomes
     * false, and every field that the merge can only overwrite is set back to null.
     */
    override fun onNewRequestButtonPress() {
        this.demolitionGripRequest.draftID = null
        this.demolitionGripRequest.pod = null
        this.demolitionGripRequest.address = null
        this.demolitionGripRequest.dueToDemolition = null
        this.demolitionGripRequest.phone = null
        this.demolitionGripRequest.note = null
        this.demolitionGripRequest.status = "Inizializzata"
        this.demolitionGripRequest.acceptanceFlag = null
        this.demolitionGripRequest.connectionContributionLossFlag = null
        this.demolitionGripRequest.sendDate = null
        this.demolitionGripRequest.lastModifiedDate = null
        this.demolitionGripRequest.docDownloaded = false
        // This loop walks demolitionGripRequest.attachments. Each one goes back to TO_SELECT, so
        // checkToUpload will not upload it until it is selected again.
        for (demolitionGripRequestAttachment in demolitionGripRequest.attachments) {
            demolitionGripRequestAttachment.contentDocumentID = null
            demolitionGripRequestAttachment.contentVersionID = null
            demolitionGripRequestAttachment.fileTitle = null
            demolitionGripRequestAttachment.fileType = null
            demolitionGripRequestAttachment.fileName = null
            demolitionGripRequestAttachment.fileSize = null
            demolitionGripRequestAttachment.filePath = null
            demolitionGripRequestAttachment.toRemove = null
            demolitionGripRequestAttachment.state = AttachmentState.TO_SELECT
        }
    }

    /**
     * The filter is replaced first, so the pod set below starts from a clean filter. The filter's
     * pod comes from the argument, not from the merged request, so a null pod in the argument
     * leaves the filter's pod null even if the request keeps an older value.
     */
    override fun onCompilationHelpPress(demolitionGripRequest: DemolitionGripRequest) {
        onNewCompilationHelpFilter()
        setDemolitionGripFields(demolitionGripRequest)
        (view as DemolitionDraftsView).showLoading()
        compilationHelpFilter.pod = demolitionGripRequest.pod
        val sessionId = user.token.result?.sessionId ?: ""
        val sessionToken = "Bearer $sessionId"
        val requestFrom = if (user.leadId == "") {
            StringHelper.buildRequestFrom(user, StringBuilder("Android-"))
        } else {
            StringHelper.buildLeadRequestFrom(user, StringBuilder("Android-"))
        }
        crashlytics.log("New request to SearchPodDM1")
        // Positional constructor: only the user's e-mail in the first slot and "CES" in the last
        // slot are set for this search; every other slot is null.
        val supplyPoint = SupplyPointBody(user.data.contactData?.email, null, null, null,
            null, null, null, null, null, null,
            null, null, null, "CES")
        val request = CompilationHelp("dm1", supplyPoint)
        compilationHelpUseCase.execute(
            sessionToken, requestFrom, "SearchPodDM1", request,
            CompilationHelpSearchHandler(this),
            CompilationHelpErrorHandler(this, "SearchPodDM1", request)
        )
    }

    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        (view as DemolitionDraftsView).showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val sessionToken = "Bearer $sessionId"

        val requestFrom = if (user.leadId == "") {
            StringHelper.buildRequestFrom(user, StringBuilder("Android-"))
        } else {
            StringHelper.buildLeadRequestFrom(user, StringBuilder("Android-"))
        }
        // The draft ID is added to the Crashlytics log through the prefix helper. lastModifiedDate
        // goes to both the call and the error handler.
        StringHelper.logWithPrefix("New request to DeleteDraftDM1 for ID ", draftID, crashlytics)
        deleteDraftUseCase.execute(
            sessionToken, requestFrom, "DeleteDraftDM1", draftID, lastModifiedDate,
            CreateRequestResponseHandler(this),
            DeleteDraftErrorHandler(this, "DeleteDraftDM1", draftID, lastModifiedDate)
        )
    }

    override fun onResumeDraftClick(draftID: String) {
        (view as DemolitionDraftsView).showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val sessionToken = "Bearer $sessionId"

        val requestFrom = if (user.leadId == "") {
            StringHelper.buildRequestFrom(user, StringBuilder("Android-"))
        } else {
            StringHelper.buildLeadRequestFrom(user, StringBuilder("Android-"))
        }
        crashlytics.log("New request to GetDraftByIDDM1")
        // The draft ID is given to the response handler as well, so the loaded draft can be linked
        // back to the ID that was clicked.
        getDraftByIDUseCase.execute(
            sessionToken, "GetDraftByIDDM1", requestFrom, draftID,
            DraftLoadResponseHandler(this, draftID),
            GetDraftByIdErrorHandler(this, "GetDraftByIDDM1", draftID)
        )
    }

    /**
     * Creates a new draft from the current form. The action string goes to
     * SaveDraftResponseHandler, which decides what follows once the draft exists.
     */
    fun executeAddDraftRequest(action: String) {
        val sessionId = user.token.result?.sessionId ?: ""
        val sessionToken = "Bearer $sessionId"
        val requestFrom = if (user.leadId == "") {
            StringHelper.buildRequestFrom(user, StringBuilder("Android-"))
        } else {
            StringHelper.buildLeadRequestFrom(user, StringBuilder("Android-"))
        }

        crashlytics.log("New request to CreateDraftDM1")
        // Positional body: pod, email, address, dueToDemolition, phone, the "14" and "APP"
        // constants, note, status and the two flags fill the leading slots, and docDownloaded sits
        // near the end among the nulls. Adding a field means counting its position against the
        // constructor.
        val body = AddDraftBody(
            demolitionGripRequest.pod,
            null,
            user.data.contactData?.email,
            demolitionGripRequest.address,
            null,
            demolitionGripRequest.dueToDemolition,
            demolitionGripRequest.phone,
            "14",
            "APP",
            demolitionGripRequest.note,
            demolitionGripRequest.status,
            demolitionGripRequest.acceptanceFlag,
            demolitionGripRequest.connectionContributionLossFlag,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            demolitionGripRequest.docDownloaded,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )

        // "dm1" is the draft type used by every draft call in this presenter.
        val draftRequest = AddDraft("dm1", body)
        addDraftUseCase.execute(
            sessionToken, requestFrom, "CreateDraftDM1", draftRequest,
            SaveDraftResponseHandler(this, action),
            AddDraftErrorHandler(this, "CreateDraftDM1", draftRequest)
        )
    }

    /**
     * Marks the document as downloaded before saving. It throws NullPointerException if the
     * request has no draftID yet.
     */
    override fun updateDraft() {
        this.demolitionGripRequest.docDownloaded = true
        updateDraft(demolitionGripRequest.draftID!!)
    }

    /**
     * Its success goes to LastModifiedUpdateHandler, and every failure goes to EmptyErrorHandler,
     * which is given no presenter, so an error here reaches the view through nothing in this
     * method.
     */
    private fun updateDraft(draftID: String) {
        val sessionId = user.token.result?.sessionId ?: ""
        val sessionToken = "Bearer $sessionId"
        val requestFrom = if (user.leadId == "") {
            StringHelper.buildRequestFrom(user, StringBuilder("Android-"))
        } else {
            StringHelper.buildLeadRequestFrom(user, StringBuilder("Android-"))
        }
        crashlytics.log("New request to UpdateDraftDM1 for ID $draftID")
        // Unlike the create body, this carries the draft ID first and lastModifiedDate after the
        // flags. Apart from that it uses the same constants and the same position for
        // docDownloaded.
        val body = UpdateDraftBody(
            draftID,
            demolitionGripRequest.pod,
            null,
            demolitionGripRequest.address,
            null,
            demolitionGripRequest.dueToDemolition,
            demolitionGripRequest.phone,
            "14",
            user.data.contactData?.email,
            "APP",
            demolitionGripRequest.note,
            demolitionGripRequest.status,
            demolitionGripRequest.acceptanceFlag,
            demolitionGripRequest.connectionContributionLossFlag,
            demolitionGripRequest.lastModifiedDate,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            demolitionGripRequest.docDownloaded,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )

        val draftRequest = UpdateDraft("dm1", body)
        updateDraftUseCase.execute(
            sessionToken, requestFrom, "UpdateDraftDM1", draftRequest,
            LastModifiedUpdateHandler(this),
            EmptyErrorHandler
        )
    }

    /**
     * Looks up the POD before saving or moving on. The clicked button is passed to
     * DraftSaveResponseHandler, which carries the flow on from the lookup result.
     */
    private fun executeVerifyPOD(clickedButton: String) {
        val sessionId = user.token.result?.sessionId ?: ""
        val sessionToken = "Bearer $sessionId"
        val requestFrom = if (user.leadId == "") {
            StringHelper.buildRequestFrom(user, StringBuilder("Android-"))
        } else {
            StringHelper.buildLeadRequestFrom(user, StringBuilder("Android-"))
        }
        crashlytics.log("New request to SearchPodDM1")
        val supplyPoint = SupplyPointBody(
            user.data.contactData?.email, demolitionGripRequest.pod, "APP", "05779711000",
            "SI", null, null,
            null, null, null, null, null,
            null, null
        )
        val request = CompilationHelp("dm1", supplyPoint)
        compilationHelpForPODUseCase.execute(
            sessionToken, requestFrom, "SearchPodDM1", request,
            DraftSaveResponseHandler(this, clickedButton),
            CompilationHelpErrorHandler(this, "SearchPodDM1", request)
        )
    }

    /**
     * Replaces the filter with a fresh instance, so values merged earlier through
     * setInfoCompilationHelpFilterFields are dropped.
     */
    override fun onNewCompilationHelpFilter() {
        this.compilationHelpFilter = CompilationHelpFilter()
    }

    /**
     * Same body as the private updateDraft. Here, though, success goes to
     * UpdateDraftResponseHandler with the clicked button, and errors go to a handler that is given
     * the request.
     */
    fun executeUpdateDraftRequest(draftID: String, clickedButton: String) {
        val sessionId = user.token.result?.sessionId ?: ""
        val sessionToken = "Bearer $sessionId"
        val requestFrom = if (user.leadId == "") {
            StringHelper.buildRequestFrom(user, StringBuilder("Android-"))
        } else {
            StringHelper.buildLeadRequestFrom(user, StringBuilder("Android-"))
        }
        crashlytics.log("New request to UpdateDraftDM1 for ID $draftID")
        val body = UpdateDraftBody(
            draftID,
            demolitionGripRequest.pod,
            null,
            demolitionGripRequest.address,
            null,
            demolitionGripRequest.dueToDemolition,
            demolitionGripRequest.phone,
            "14",
            user.data.contactData?.email,
            "APP",
            demolitionGripRequest.note,
            demolitionGripRequest.status,
            demolitionGripRequest.acceptanceFlag,
            demolitionGripRequest.connectionContributionLossFlag,
            demolitionGripRequest.lastModifiedDate,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            demolitionGripRequest.docDownloaded,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
        val draftRequest = UpdateDraft("dm1", body)
        updateDraftUseCase.execute(
            sessionToken, requestFrom, "UpdateDraftDM1", draftRequest,
            UpdateDraftResponseHandler(this, clickedButton),
            UpdateDraftErrorHandler(this, "UpdateDraftDM1", draftRequest)
        )
    }

    private fun executeUploadFileRequest(clickedButton: String) {
        // A null file name is shown as an empty label on the loading text.
        val name = demolitionGripRequestAttachments[fileIndex].fileName
        (view as DemolitionDraftsView).showLoadingTextView(name ?: "")
        val sessionId = user.token.result?.sessionId ?: ""
        val sessionToken = "Bearer $sessionId"

        val requestFrom = if (user.leadId == "") {
            StringHelper.buildRequestFrom(user, StringBuilder("Android-"))
        } else {
            StringHelper.buildLeadRequestFrom(user, StringBuilder("Android-"))
        }

        // The callback name is the prefix followed by the typology's toString, so each attachment
        // type is logged and handled under its own name.
        val callback = "UploadAttachDM1_${demolitionGripRequestAttachments[fileIndex].fileTypology}"
        crashlytics.log("New request to $callback")
        // Throws NullPointerException if a SELECTED attachment has no filePath.
        val file = File(demolitionGripRequestAttachments[fileIndex].filePath!!)

        // If the local file is missing, only a generic error is shown. The walk stops here and the
        // remaining attachments are not processed.
        if (file.exists()) {
            // The file is sent under the form field "File0". Its media type comes from fileType,
            // which must be non-null; if the string cannot be parsed, toMediaTypeOrNull gives a
            // null type.
            val fileBuild = MultipartBody.Part.createFormData(
                "File0",
                file.name,
                file
                    .asRequestBody(demolitionGripRequestAttachments[fileIndex].fileType!!.toMediaTypeOrNull())
            )
            // The draft ID and the typology go as text/plain parts next to the file, so the upload
            // needs an existing draft.
            val id = demolitionGripRequest.draftID!!.toRequestBody("text/plain".toMediaTypeOrNull())
            val fileTypology = demolitionGripRequestAttachments[fileIndex].fileTypology.toString()
                .toRequestBody("text/plain".toMediaTypeOrNull())

            uploadFileUseCase.execute(
                sessionToken, requestFrom, callback, fileBuild, id, fileTypology,
                UploadFileResponseHandler(this, clickedButton),
                UploadFileErrorHandler(this, callback, id, fileTypology)
            )
        } else {
            (view as DemolitionDraftsView).showGenericError()
        }
    }

    /**
     * Deletes the remote file whose ID is stored in toRemove for the current attachment.
     * RemoveAttachmentResponseHandler then carries on with the clicked button.
     */
    private fun executeDeleteFileRequest(clickedButton: String) {
        val sessionId = user.token.result?.sessionId ?: ""
        val sessionToken = "Bearer $sessionId"

        val requestFrom = if (user.leadId == "") {
            StringHelper.buildRequestFrom(user, StringBuilder("Android-"))
        } else {
            StringHelper.buildLeadRequestFrom(user, StringBuilder("Android-"))
        }

        val callback = "DeleteFileDM1_${demolitionGripRequestAttachments[fileIndex].fileTypology}"
        StringHelper.logWithPrefix("New request to ", callback, crashlytics)

        // checkToRemove sends control here only when toRemove is neither null nor empty, so the !!
        // holds on that path.
        deleteFileUseCase.execute(
            sessionToken, requestFrom, callback, demolitionGripRequestAttachments[fileIndex].toRemove!!,
            RemoveAttachmentResponseHandler(this, clickedButton),
            SaveDraftErrorHandler(this, callback)
        )
    }

    /**
     * Always uses the non-lead origin builder. The file is identified by contentVersionID, and the
     * typology appears only in the callback name.
     */
    override fun downloadFile(fileName: String, fileTypology : AttachmentFileTypology, contentVersionID: String) {
        (view as DemolitionDraftsView).showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val sessionToken = "Bearer $sessionId"

        val requestFrom = StringHelper.buildRequestFrom(user, StringBuilder("Android-"))

        val callback = "DownloadAttachDM1_${fileTypology}"

        StringHelper.logWithPrefix("New request to ", callback, crashlytics)

        // The file name goes to the response handler so the downloaded content can be saved or
        // shown under that name.
        downloadFileUseCase.execute(
            sessionToken, requestFrom, callback, contentVersionID,
            FileDownloadResponseHandler(this, fileName),
            ContentVersionErrorHandler(this, callback, contentVersionID)
        )
    }

    /**
     * Hands the file to FileUtils along with the presenter's context.
     */
    override fun openLocalFile(file: File) {
        FileUtils.openFile(context, file)
    }
}
