/*
 * Presenter for the collective connection ("rgn") draft screens. It builds authenticated requests
 * to list, fetch, create, update, delete and send drafts, and to upload, delete and download their
 * attachments. Each request goes to a use case together with response and error handlers that are
 * given this presenter. Saving runs as a chain: startAlgorithm merges the form into
 * collectiveConnectionRequest and creates or updates the draft, while checkToRemove, checkToUpload
 * and lastStep walk the attachments by fileIndex, deleting or uploading each before finishing
 * according to buttonType. The chain shares mutable state (user, category,
 * collectiveConnectionRequest, its attachment lists and fileIndex), so the lateinit fields must be
 * assigned before any method that reads them.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.crashlytics.CrashlyticsProvider
import app.model.AddDraft
import app.model.AddDraftBody
import app.model.StringHelper
import app.model.SendDraft
import app.model.SendDraftBody
import app.model.SendDraftBodyCustomer
import app.model.SendDraftBodyDraft
import app.model.SendDraftBodyOrder
import app.model.SendDraftBodyRequest
import app.model.SendDraftHeader
import app.model.UpdateDraft
import app.model.UpdateDraftBody
import app.model.User
import app.usecase2.GetCurrentUserUseCase
import app.view2.DraftsPagesView
import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DeleteFileUseCase
import G.DownloadFileUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import G.UploadFileInteractor
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequestAttachment
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import persistence.Persistence
import base.BasePresenter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import tracking.RequestTracker
import java.io.File
import com.google.firebase.ktx.Firebase

/**
 * Receives one use case per remote operation, each released in destroy. Every instance passes a
 * fresh RequestTracker to BasePresenter.
 */
class CollectiveConnectionPresenterImpl(view: DraftsPagesView,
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
                                    private val downloadFileUseCase: DownloadFileUseCase) : BasePresenter<DraftsPagesView>(view, persistence, RequestTracker()), CollectiveConnectionPresenter {
    /**
     * Starts as an empty User. Each request reads its token for the Bearer header and its lead id
     * or user id for the caller id.
     */
    internal var user: User = User()
    /**
     * Its size bounds how far lastStep advances fileIndex, while the per-file steps read
     * collectiveConnectionRequestAttachments at that same index.
     */
    internal var attachmentList = ArrayList<CollectiveConnectionRequestAttachment>()
    /**
     * Sent with add, update and list requests; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var category: String
    /**
     * Working copy of the request being edited: setRequestFields merges into it and
     * onNewRequestButtonPress resets it in place.
     */
    internal lateinit var collectiveConnectionRequest: CollectiveConnectionRequest
    /**
     * Attachment records that the per-file steps index by fileIndex and that setRequestFields and
     * getAttachmentUploadTypeByFileTypology search by fileTypology.
     */
    internal lateinit var collectiveConnectionRequestAttachments: List<CollectiveConnectionRequestAttachment>
    /**
     * Cursor into the attachment lists for the save chain; startAlgorithm resets it to 0 and
     * lastStep increments it.
     */
    internal var fileIndex: Int = 0
    /**
     * Receives a log line before each outgoing request, naming the request.
     */
    internal val crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * Creates a new draft of type "rgn" from the current form fields with channel "APP"; the
     * response handler is given buttonType along with this presenter.
     */
    private fun executeAddDraftRequest(buttonType: String) {
        // A missing token result yields an empty session id instead of failing here, so the header
        // is then only the Bearer prefix.
        val sessionId = user.token.result?.sessionId ?: ""
        val authorization = "Bearer $sessionId"
        // The caller id is "Android-" followed by the user id when leadId is empty, otherwise by
        // the lead id; most methods below use the same rule.
        val useridAndroid: String = when (user.leadId) {
            "" -> StringHelper.appendUserId(user, StringBuilder("Android-"))
            else -> StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        crashlytics.log("New request to CreateDraftRGN")
        val headerReq = AddDraft("rgn", AddDraftBody(
                address = collectiveConnectionRequest.address,
                provinceDescription = collectiveConnectionRequest.provinceDescription,
                provinceSigle = collectiveConnectionRequest.provinceSigle,
                commonDescription = collectiveConnectionRequest.commonDescription,
                commonIstat = collectiveConnectionRequest.commonIstat,
                cap = collectiveConnectionRequest.CAP,
                note = collectiveConnectionRequest.notes,
                status = collectiveConnectionRequest.status,
                emailAddress = user.data.contactData?.email,
                subdivisionNumber = collectiveConnectionRequest.subdivisionNumber,
                category = category,
                channel = "APP"
        ))
        // The error handler keeps the request name and the exact body that was sent.
        addDraftUseCase.execute(authorization, useridAndroid, "CreateDraftRGN", headerReq, DraftResponseHandler(this, buttonType), DraftRequestErrorHandler(this, "CreateDraftRGN", headerReq))
    }

    /**
     * Deletes the remote file named by the current attachment's toRemove. checkToRemove only calls
     * this when that value is neither null nor empty, which the !! below depends on.
     */
    private fun executeDeleteFileRequest(buttonType: String) {
        val sessionId = user.token.result?.sessionId ?: ""
        val authorization = "Bearer $sessionId"
        val useridAndroid: String = when (user.leadId) {
            "" -> StringHelper.appendUserId(user, StringBuilder("Android-"))
            else -> StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        // The request name carries the attachment typology, as DeleteFileRGN_ followed by the
        // typology's string form; the upload name is built the same way.
        val requestName = "DeleteFileRGN_" + collectiveConnectionRequestAttachments[fileIndex].fileTypology
        StringHelper.logRequest("New request to ", requestName, crashlytics)
        deleteFileUseCase.execute(authorization, useridAndroid, requestName, collectiveConnectionRequestAttachments[fileIndex].toRemove!!, AttachmentResponseHandler(this, buttonType), RequestErrorReporter(this, requestName))
    }

    /**
     * Submits the saved draft. Unlike the other draft calls, the caller id always uses the user id
     * and never the lead id, and draftID!! requires the draft id to be set.
     */
    private fun executeSendDraftRequest() {
        val sessionId = user.token.result?.sessionId ?: ""
        val useridAndroid: String = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to SendingRGN")

        //prepare object to send
        val headerReq = SendDraft(
                sendDraftHeader = SendDraftHeader("", "", "", sessionId, sessionId),
                sendDraftBody = SendDraftBody(
                        sendDraftBodyRequest = SendDraftBodyRequest("APP", "rgn", ""),
                        sendDraftBodyOrder = SendDraftBodyOrder("", "", ""),
                        sendDraftBodyCustomer = SendDraftBodyCustomer("", "", "", ""),
                        sendDraftBodyDraft = SendDraftBodyDraft(collectiveConnectionRequest.draftID!!, "", "", "")
                )
        )
        // The header holds the session id in its last two slots; apart from "APP", "rgn" and the
        // draft id, every other body field is an empty string.
        sendDraftUseCase.execute("Bearer $sessionId", useridAndroid, "SendingRGN", headerReq, SendDraftResponseHandler(this), SendDraftErrorHandler(this, "SendingRGN", headerReq))
    }

    /**
     * Updates an existing draft by id, sending the stored lastModifiedDate together with the same
     * form fields that creation sends.
     */
    private fun executeUpdateDraftRequest(collectiveConnectionRequestId: String, buttonType: String) {
        val sessionId = user.token.result?.sessionId ?: ""
        val authorization = "Bearer $sessionId"
        val useridAndroid: String = when (user.leadId) {
            "" -> StringHelper.appendUserId(user, StringBuilder("Android-"))
            else -> StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        crashlytics.log("New request to UpdateDraftRGN for ID $collectiveConnectionRequestId")
        val headerReq = UpdateDraft("rgn",
                UpdateDraftBody(
                    draftID = collectiveConnectionRequestId,
                    lastModifiedDate = collectiveConnectionRequest.lastModifiedDate,

                address = collectiveConnectionRequest.address,
                provinceDescription = collectiveConnectionRequest.provinceDescription,
                provinceSigle = collectiveConnectionRequest.provinceSigle,
                commonDescription = collectiveConnectionRequest.commonDescription,
                commonIstat = collectiveConnectionRequest.commonIstat,
                cap = collectiveConnectionRequest.CAP,
                note = collectiveConnectionRequest.notes,
                status = collectiveConnectionRequest.status,
                emailAddress = user.data.contactData?.email,
                subdivisionNumber = collectiveConnectionRequest.subdivisionNumber,
                category = category,
                channel = "APP"
        ))
        // Same handler pattern as creation; the update error handler keeps the request name and
        // the body.
        updateDraftUseCase.execute(authorization, useridAndroid, "UpdateDraftRGN", headerReq, DraftModifiedResponseHandler(this, buttonType), UpdateDraftErrorHandler(this, "UpdateDraftRGN", headerReq))
    }

    /**
     * Uploads the current attachment as multipart form data after showing its file name, or an
     * empty string, as the loading text.
     */
    private fun executeUploadFileRequest(buttonType: String) {
        (view as DraftsPagesView).showLoadingTextView(collectiveConnectionRequestAttachments[fileIndex].fileName?: "")
        val sessionId = user.token.result?.sessionId ?: ""
        val authorization = "Bearer $sessionId"
        val useridAndroid: String = when (user.leadId) {
            "" -> StringHelper.appendUserId(user, StringBuilder("Android-"))
            else -> StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val requestName = "UploadAttachRGN_" + collectiveConnectionRequestAttachments[fileIndex].fileTypology
        crashlytics.log("New request to $requestName")
        // filePath!! requires a chosen path; checkToUpload only reaches this method for
        // attachments in SELECTED state.
        val file = File(collectiveConnectionRequestAttachments[fileIndex].filePath!!)
        // If the local file no longer exists, a generic error is shown and nothing advances
        // fileIndex, so the chain stops here.
        if (file.exists()) {
            // The part is named File0 and typed from the attachment's fileType. toMediaTypeOrNull
            // gives null for a malformed type instead of throwing, while a null fileType throws at
            // the !!.
            val fileToSend: MultipartBody.Part = MultipartBody.Part.createFormData("File0", file.name, file.asRequestBody(collectiveConnectionRequestAttachments[fileIndex].fileType!!.toMediaTypeOrNull()))
            // The draft id and typology travel as text/plain parts; draftID!! requires the draft
            // id to be set, and the error handler keeps both parts.
            val connectionRequestId: RequestBody = collectiveConnectionRequest.draftID!!.toRequestBody("text/plain".toMediaTypeOrNull())
            val fileTypology: RequestBody = collectiveConnectionRequestAttachments[fileIndex].fileTypology.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            uploadFileUseCase.execute(authorization, useridAndroid, requestName, fileToSend, connectionRequestId, fileTypology, UploadAttachmentResponseHandler(this, buttonType), UploadAttachmentErrorHandler(this, requestName, connectionRequestId, fileTypology))
        } else {
            (view as DraftsPagesView).showGenericError()
        }
    }

    /**
     * Downloads an attachment by content version id; as with sending, the caller id always uses
     * the user id. The response handler is given fileName.
     */
    override fun downloadFile(fileName: String, fileTypology: AttachmentFileTypology, contentVersionID: String) {
        (view as DraftsPagesView).showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val authorization = "Bearer $sessionId"
        val useridAndroid: String = StringHelper.appendUserId(user, StringBuilder("Android-"))
        StringHelper.logRequest("New request to ", "DownloadAttachRGN_$fileTypology", crashlytics)
        downloadFileUseCase.execute(authorization, useridAndroid, "DownloadAttachRGN_$fileTypology", contentVersionID, DocumentDownloadHandler(this, fileName), ContentRequestErrorHandler(this, "DownloadAttachRGN_$fileTypology", contentVersionID))
    }

    /**
     * Lists drafts of type "rgn" filtered by category.
     */
    override fun getDrafts() {
        (view as DraftsPagesView).showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val authorization = "Bearer $sessionId"
        val useridAndroid: String = when (user.leadId) {
            "" -> StringHelper.appendUserId(user, StringBuilder("Android-"))
            else -> StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        crashlytics.log("New request to GetAllDraftRGN")
        // This use case takes the request name before the caller id, unlike the add, update and
        // delete calls, which take the caller id first.
        getDraftListUseCase.execute(authorization, "GetAllDraftRGN", useridAndroid, "rgn", category, DraftListResponseHandler(this), DraftListErrorHandler(this, "GetAllDraftRGN", "rgn"))
    }

    /**
     * Deletes a draft by id, passing lastModifiedDate with it; the error handler keeps both
     * values.
     */
    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        (view as DraftsPagesView).showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val authorization = "Bearer $sessionId"
        val useridAndroid: String = when (user.leadId) {
            "" -> StringHelper.appendUserId(user, StringBuilder("Android-"))
            else -> StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        StringHelper.logRequest("New request to DeleteDraftRGN for ID ", draftID, crashlytics)
        deleteDraftUseCase.execute(authorization, useridAndroid, "DeleteDraftRGN", draftID, lastModifiedDate, CollectiveConnectionResponseHandler(this), CollectiveRequestErrorHandler(this, "DeleteDraftRGN", draftID, lastModifiedDate))
    }

    /**
     * Fetches one draft by id so it can be resumed; both handlers receive the id. As in getDrafts,
     * the request name comes before the caller id.
     */
    override fun onResumeDraftClick(draftID: String) {
        (view as DraftsPagesView).showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val authorization = "Bearer $sessionId"
        val useridAndroid: String = when (user.leadId) {
            "" -> StringHelper.appendUserId(user, StringBuilder("Android-"))
            else -> StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        crashlytics.log("New request to GetDraftByIDRGN")
        getDraftByIDUseCase.execute(authorization, "GetDraftByIDRGN", useridAndroid, draftID, DraftResumeHandler(this, draftID), CollectiveDraftErrorHandler(this, "GetDraftByIDRGN", draftID))
    }

    /**
     * First step for the attachment at fileIndex. A non-null, non-empty toRemove means a remote
     * file must be deleted first; otherwise it goes straight to the upload check. An empty
     * attachment list makes the index access throw.
     */
    internal fun checkToRemove(buttonType: String) {
         if (collectiveConnectionRequestAttachments[fileIndex].toRemove!= null && collectiveConnectionRequestAttachments[fileIndex].toRemove!= "") {
             executeDeleteFileRequest(buttonType)
         } else {
             checkToUpload(buttonType)
         }
    }

    /**
     * Uploads only attachments in SELECTED state; any other state skips to lastStep for this
     * index.
     */
    internal fun checkToUpload(buttonType: String) {
         if (collectiveConnectionRequestAttachments[fileIndex].state == AttachmentState.SELECTED) {
             executeUploadFileRequest(buttonType)
         } else {
             lastStep(buttonType)
         }
    }

    /**
     * Advances to the next attachment or, after the last one, finishes according to buttonType.
     * With attachmentList.size 3, fileIndex 0 and 1 pass the check and move on to 1 and 2; at 2
     * the test 3 < 3 fails and the finish runs. When no request is needed, the steps recurse
     * straight through checkToRemove.
     */
    internal fun lastStep(buttonType: String) {
         if (fileIndex+1 < attachmentList.size) {
            ++fileIndex
            checkToRemove(buttonType)
        } else {
            // "save" shows the draft-saved popup with "Lista bozze" and "Home" buttons, "send"
            // submits the draft, and "goAheadFirstStep" opens the second page; any other value
            // ends without further action.
            when (buttonType) {
                "save" -> {
                    (view as DraftsPagesView).hideLoading()
                    PopupDialogUtils.showPopup(context, false, "Bozza salvata", "Abbiamo salvato la tua comunicazione in bozza.\nPuoi proseguire la compilazione o eliminarla cliccando su “Lista bozze”.", "Lista bozze", "Home",
                            showAccept = true, showNegative = true,
                            acceptedListener = CollectiveConnectionDraftListener(this), negativeListener = CollectiveConnectionNegativeListener(this))
                }
                "send" -> {
                    // Loading is not hidden on this branch, unlike the other two.
                    executeSendDraftRequest()
                }
                "goAheadFirstStep" -> {
                    (view as DraftsPagesView).hideLoading()
                    (view as DraftsPagesView).showSecondPage(false)
                }
            }
        }
    }

    /**
     * Releases all ten use cases after the base presenter's own teardown.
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

    /**
     * Returns the upload type of the first attachment with the given typology; if none matches,
     * the !! throws NullPointerException.
     */
    override fun getAttachmentUploadTypeByFileTypology(fileTypology: AttachmentFileTypology): AttachmentUploadType {
        var draftAttachmentUploadType: AttachmentUploadType? = null
        for (collectiveConnectionRequestAttachment: CollectiveConnectionRequestAttachment in collectiveConnectionRequestAttachments) {
            if (collectiveConnectionRequestAttachment.fileTypology == fileTypology) {
                draftAttachmentUploadType = collectiveConnectionRequestAttachment.uploadType
                break
            }
        }
        return draftAttachmentUploadType!!
    }

    override fun getUser(): User = user

    override fun getRequestObject(): CollectiveConnectionRequest = collectiveConnectionRequest

    /**
     * Resets the working request in place for a fresh draft: ids, address fields, notes and dates
     * are cleared and status becomes "Inizializzata", while category is left unchanged.
     */
    override fun onNewRequestButtonPress() {

        //initialize a new request object
        collectiveConnectionRequest.draftID = null
        collectiveConnectionRequest.address = null
        collectiveConnectionRequest.subdivisionNumber = null
        collectiveConnectionRequest.notes = null
        collectiveConnectionRequest.status = "Inizializzata"
        collectiveConnectionRequest.sendDate = null
        collectiveConnectionRequest.provinceDescription = null
        collectiveConnectionRequest.provinceSigle = null
        collectiveConnectionRequest.commonDescription = null
        collectiveConnectionRequest.commonIstat = null
        collectiveConnectionRequest.CAP = null
        collectiveConnectionRequest.lastModifiedDate = null

        // Each attachment keeps its slot but loses its remote ids, file data and pending removal.
        // It returns to TO_SELECT, so checkToUpload skips it until a file is chosen.
        for (i in 0 until collectiveConnectionRequest.attachments.size) {
            collectiveConnectionRequest.attachments[i].contentDocumentID = null
            collectiveConnectionRequest.attachments[i].contentVersionID = null
            collectiveConnectionRequest.attachments[i].fileTitle = null
            collectiveConnectionRequest.attachments[i].fileType = null
            collectiveConnectionRequest.attachments[i].fileName = null
            collectiveConnectionRequest.attachments[i].fileSize = null
            collectiveConnectionRequest.attachments[i].filePath = null
            collectiveConnectionRequest.attachments[i].toRemove = null
            collectiveConnectionRequest.attachments[i].state = AttachmentState.TO_SELECT
        }
    }

    /**
     * Loads the current user; the success handler receives index, and network failures go to a
     * separate fallback handler.
     */
    override fun onViewStartReady(index: Int) {

        getCurrentUserUseCase.execute(UserLoadedHandler(this, index), GenericErrorAction(this), NetworkErrorFallbackHandler(this))

    }

    /**
     * Opens the file through FileUtils using the presenter's context.
     */
    override fun openLocalFile(file: File) {
        FileUtils.openFile(context, file)
    }

    /**
     * Merges only non-null fields, so a null in the input never clears a stored value. For
     * example, input with address set and notes null updates address and keeps the old notes.
     */
    override fun setRequestFields(collectiveConnectionRequestFields: CollectiveConnectionRequest) {
        if (collectiveConnectionRequestFields.draftID != null) {
            collectiveConnectionRequest.draftID = collectiveConnectionRequestFields.draftID
        }
        if (collectiveConnectionRequestFields.address != null) {
            collectiveConnectionRequest.address = collectiveConnectionRequestFields.address
        }
        if (collectiveConnectionRequestFields.subdivisionNumber != null) {
            collectiveConnectionRequest.subdivisionNumber = collectiveConnectionRequestFields.subdivisionNumber
        }
        if (collectiveConnectionRequestFields.notes != null) {
            collectiveConnectionRequest.notes = collectiveConnectionRequestFields.notes
        }
        if (collectiveConnectionRequestFields.status != null) {
            collectiveConnectionRequest.status = collectiveConnectionRequestFields.status
        }
        if (collectiveConnectionRequestFields.sendDate != null) {
            collectiveConnectionRequest.sendDate = collectiveConnectionRequestFields.sendDate
        }
        if (collectiveConnectionRequestFields.lastModifiedDate != null) {
            collectiveConnectionRequest.lastModifiedDate = collectiveConnectionRequestFields.lastModifiedDate
        }
        if (collectiveConnectionRequestFields.provinceDescription != null) {
            collectiveConnectionRequest.provinceDescription = collectiveConnectionRequestFields.provinceDescription
        }
        if (collectiveConnectionRequestFields.provinceSigle != null) {
            collectiveConnectionRequest.provinceSigle = collectiveConnectionRequestFields.provinceSigle
        }
        if (collectiveConnectionRequestFields.commonDescription != null) {
            collectiveConnectionRequest.commonDescription = collectiveConnectionRequestFields.commonDescription
        }
        if (collectiveConnectionRequestFields.commonIstat != null) {
            collectiveConnectionRequest.commonIstat = collectiveConnectionRequestFields.commonIstat
        }
        if (collectiveConnectionRequestFields.CAP != null) {
            collectiveConnectionRequest.CAP = collectiveConnectionRequestFields.CAP
        }
        if (collectiveConnectionRequestFields.address != null) {
            collectiveConnectionRequest.address = collectiveConnectionRequestFields.address
        }
        // Attachments are matched by fileTypology against collectiveConnectionRequestAttachments,
        // and a typology missing there makes the !! throw. Matched entries get the same
        // non-null-only merge.
        if (collectiveConnectionRequestFields.attachments.isNotEmpty()) {
            for (collectiveConnectionRequestAttachment: CollectiveConnectionRequestAttachment in collectiveConnectionRequestFields.attachments) {
                val curr = collectiveConnectionRequestAttachments.firstOrNull {
                    it.fileTypology == collectiveConnectionRequestAttachment.fileTypology
                }!!
                if (collectiveConnectionRequestAttachment.contentDocumentID != null) {
                    curr.contentDocumentID = collectiveConnectionRequestAttachment.contentDocumentID
                }
                if (collectiveConnectionRequestAttachment.contentVersionID != null) {
                    curr.contentVersionID = collectiveConnectionRequestAttachment.contentVersionID
                }
                if (collectiveConnectionRequestAttachment.fileTitle != null) {
                    curr.fileTitle = collectiveConnectionRequestAttachment.fileTitle
                }
                if (collectiveConnectionRequestAttachment.fileType != null) {
                    curr.fileType = collectiveConnectionRequestAttachment.fileType
                }
                if (collectiveConnectionRequestAttachment.fileName != null) {
                    curr.fileName = collectiveConnectionRequestAttachment.fileName
                }
                if (collectiveConnectionRequestAttachment.fileSize != null) {
                    curr.fileSize = collectiveConnectionRequestAttachment.fileSize
                }
                if (collectiveConnectionRequestAttachment.filePath != null) {
                    curr.filePath = collectiveConnectionRequestAttachment.filePath
                }
                if (collectiveConnectionRequestAttachment.toRemove != null) {
                    curr.toRemove = collectiveConnectionRequestAttachment.toRemove
                }
                if (collectiveConnectionRequestAttachment.state != null) {
                    curr.state = collectiveConnectionRequestAttachment.state
                }
            }
        }
    }

    /**
     * Entry point for save, send and goAheadFirstStep: it merges the form, shows loading, resets
     * fileIndex and then creates or updates the draft. A draftID of null or "" goes to creation;
     * any other id goes to update with that id.
     */
    override fun startAlgorithm(buttonType: String, requestToSave: CollectiveConnectionRequest) {
        setRequestFields(requestToSave)
        (view as DraftsPagesView).showLoading()
        fileIndex = 0
        if (collectiveConnectionRequest.draftID == null || collectiveConnectionRequest.draftID == "") {
            executeAddDraftRequest(buttonType)
        } else {
            executeUpdateDraftRequest(collectiveConnectionRequest.draftID!!, buttonType)
        }
    }
}
