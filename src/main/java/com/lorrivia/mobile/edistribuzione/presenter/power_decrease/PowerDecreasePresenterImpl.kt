/*
 * Drives a multi-page draft form for an "mc1" request. It keeps the form state, builds each
 * backend request from that state and passes success and error handler objects, built around this
 * presenter, to one injected use case per call. Every request method follows the same steps: it
 * derives a bearer token from the current user's session id, builds a correlation id starting with
 * "Android-", logs the request name to Crashlytics and executes the use case. Page buttons enter
 * through startAlgorithm, which merges the form values and then either runs the eligibility check
 * or walks the attachments with the shared fileIndex cursor. In that walk, checkToRemove,
 * checkToUpload and lastStep hand control to each other and to the delete and upload requests, and
 * at the last index the step name picks the next page, the save popup or the final send. The user,
 * category, request and attachment fields must be set before any of this runs, and destroy clears
 * every injected use case.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.usecase2.GetCurrentUserUseCase
import app.talvelio.CheckTalvelioUseCase
import app.model.AddDraft
import app.model.AddDraftBody
import app.model.CheckTalvelio
import app.model.CheckTalvelioBody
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
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequestAttachment
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import app.usecase.CompilationHelpUseCase
import com.google.firebase.ktx.Firebase
import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DeleteFileUseCase
import G.DownloadFileUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import G.UploadFileInteractor
import location.ProvinceItem
import app.crashlytics.CrashlyticsProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import persistence.Persistence
import app.view2.DraftPagesView
import java.io.File

/**
 * The constructor takes the view, persistence and twelve use cases. The base presenter receives
 * the view, persistence and a new ProvinceItem, and the view is cast back to DraftPagesView
 * wherever a page method is called.
 */
class PowerDecreasePresenterImpl(view: DraftPagesView,
                             persistence: Persistence,
                             private val getCurrentUserUseCase : GetCurrentUserUseCase,
                             private val getDraftListUseCase: DraftListInteractor,
                             private val deleteDraftUseCase : DeleteDraftUseCase,
                             private val addDraftUseCase : AddDraftUseCase,
                             private val getDraftByIDUseCase : DraftByIdInteractor,
                             private val updateDraftUseCase : UpdateDraftInteractor,
                             private val sendDraftUseCase : SendDraftInteractor,
                             private val compilationHelpUseCase : CompilationHelpUseCase,
                             private val checkTalvelioUseCase : CheckTalvelioUseCase,
                             private val uploadFileUseCase : UploadFileInteractor,
                             private val deleteFileUseCase : DeleteFileUseCase,
                             private val downloadFileUseCase : DownloadFileUseCase)
        : BasePresenter<DraftPagesView>(view, persistence, ProvinceItem()), PowerDecreasePresenter {

    /*---- Class members ----*/
    internal lateinit var user : User
    /**
     * Working copy of the form: setRequestFields merges into it and every request body reads from
     * it. As a lateinit it must be assigned before the first merge or request, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var powerDecreaseRequest : PowerDecreaseRequest
    /**
     * Cursor into powerDecreaseRequestAttachments, shared by checkToRemove, checkToUpload,
     * lastStep and the delete and upload requests. startAlgorithm sets it to 0, and only lastStep
     * advances it.
     */
    internal var fileIndex = 0
    /**
     * onCompilationHelpPress replaces this filter with a new instance, while
     * setInfoCompilationHelpFilterFields writes into the current one, so that method needs the
     * filter to exist already.
     */
    internal lateinit var compilationHelpFilter : CompilationHelpFilter
    /**
     * Sent in the add, update, eligibility and draft-list requests, so it must be assigned before
     * any of them runs.
     */
    internal lateinit var category: String
    /**
     * Attachment entries that the walk reads by fileIndex and that setRequestFields and
     * getAttachmentUploadTypeByFileTypology find by fileTypology.
     */
    internal lateinit var powerDecreaseRequestAttachments : List<PowerDecreaseRequestAttachment>
    /**
     * Only its size is read here. lastStep ends the walk when fileIndex + 1 reaches that size, so
     * powerDecreaseRequestAttachments needs at least as many entries as this list has.
     */
    internal var attachmentList = arrayListOf<PowerDecreaseRequestAttachment>()
    /**
     * Logger for the "New request to ..." breadcrumbs, written either directly or through
     * StringHelper.logMessage.
     */
    internal var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * Creates a new draft from the merged form. Unlike the update body, this one carries no draft
     * id and no last modified date, and nextStep is handed to the success handler.
     */
    internal fun executeAddDraftRequest(nextStep: String) {
        // If the user has no session result, the token part falls back to an empty string instead
        // of throwing.
        val loginSessionID  = user.token.result?.sessionId?:""
        val email = user.data.contactData?.email
        val token = "Bearer $loginSessionID"
        // The correlation id is "Android-" followed by the user id when leadId is empty, and by
        // the lead id otherwise. Most request methods below repeat this pattern.
        val correlationID = if(user.leadId == ""){
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        }else{
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        // The same request name goes to the use case and the error handler and appears in the
        // Crashlytics log.
        val requestName = "CreateDraftMC1"
        crashlytics.log("New request to $requestName")
        val addDraft = AddDraft(
                reqType = "mc1",
                addDraftBody = AddDraftBody(
                        pod = powerDecreaseRequest.pod,
                        emailAddress = email,
                        address = powerDecreaseRequest.address,
                        category = category,
                        powerNeed = powerDecreaseRequest.requestPower,
                        liftPeople = powerDecreaseRequest.switchLiftPeople,
                        connectionContributionLossFlag = powerDecreaseRequest.connectionContributionLossFlag,
                        technicalReference = powerDecreaseRequest.reference,
                        cellulareTecnico = powerDecreaseRequest.telephoneReference,
                        customerPresence = powerDecreaseRequest.switchCustomerPresence,
                        note = powerDecreaseRequest.notes,
                        channel = "APP",
                        status = powerDecreaseRequest.status,
                        docDownloaded = powerDecreaseRequest.docDownloaded
                )
        )
        //Execute request to create the draft
        addDraftUseCase.execute(
                token,
                correlationID,
                requestName,
                addDraft,
                PowerDecreaseDraftResultHandler(this, nextStep),
                PowerDecreaseAddDraftErrorHandler(this, requestName, addDraft)
        )
    }

    /**
     * Deletes the stored file of the attachment at fileIndex, using its toRemove value as the
     * identifier. Only checkToRemove calls this, and nextStep goes to the success handler.
     */
    private fun executeDeleteFileRequest(nextStep: String){
        val loginSessionID  = user.token.result?.sessionId?:""
        val token = "Bearer $loginSessionID"
        val correlationID = if(user.leadId == ""){
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        }else{
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        // The typology is appended to the name, so each attachment's delete is logged and reported
        // under its own request name.
        val requestName = "DeleteFileMC1_${powerDecreaseRequestAttachments[fileIndex].fileTypology}"
        StringHelper.logMessage("New request to ", requestName, crashlytics)
        deleteFileUseCase.execute(
                token,
                correlationID,
                requestName,
                powerDecreaseRequestAttachments[fileIndex].toRemove!!, // checked by checkToRemove
                PowerDecreaseAttachmentUploadHandler(this, nextStep),
                PowerDecreaseUserErrorHandler(this, requestName)
        )
    }

    /**
     * Loads one saved draft by id, and both handlers receive draftID.
     */
    internal fun executeResumeDraft(draftID: String){
        val loginSessionID  = user.token.result?.sessionId?:""
        val token = "Bearer $loginSessionID"
        val correlationID = if(user.leadId == ""){
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        }else{
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val requestName = "GetDraftByIDMC1"
        crashlytics.log("New request to $requestName")
        // This use case takes the request name before the correlation id, unlike most calls in
        // this class.
        getDraftByIDUseCase.execute(
                token,
                requestName,
                correlationID,
                draftID,
                PowerDecreaseDraftLoadHandler(this, draftID),
                PowerDecreaseDraftErrorHandler(this, requestName, draftID)
        )
    }

    /**
     * Submits the draft named by powerDecreaseRequest.draftID and is called only from the "send"
     * branch of lastStep. The header repeats the raw session id twice, and most other fields are
     * empty strings. draftID!! throws if no draft id has been set.
     */
    private fun executeSendDraftRequest(){
        val loginSessionID  = user.token.result?.sessionId?:""
        // Here the correlation id always uses the user id, even when a lead id is set.
        val correlationID = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val requestName = "SendingMC1"
        crashlytics.log("New request to $requestName")
        //Create request body
        val requestBody = SendDraft(
                sendDraftHeader = SendDraftHeader("", "", "", loginSessionID, loginSessionID),
                sendDraftBody = SendDraftBody(
                        sendDraftBodyRequest = SendDraftBodyRequest("APP", "mc1", ""),
                        sendDraftBodyOrder = SendDraftBodyOrder("", "", ""),
                        sendDraftBodyCustomer = SendDraftBodyCustomer("", "", "", ""),
                        sendDraftBodyDraft = SendDraftBodyDraft(powerDecreaseRequest.draftID!!, "", "", "")
                )

        )
        // The bearer form of the session id is built after the body and goes only to the use case.
        val token = "Bearer $loginSessionID"
        //Execute request to submit the request
        sendDraftUseCase.execute(
                token,
                correlationID,
                requestName,
                requestBody,
                SendDraftSuccessHandler(this),
                SendDraftErrorHandler(this, requestName, requestBody))
    }

    /**
     * Saves the form into an existing draft. The body is the add body plus draftID and
     * lastModifiedDate. The private updateDraft builds an identical body, so a field added here
     * must be added there too.
     */
    internal fun executeUpdateDraftRequest(draftID: String, nextStep: String){
        val loginSessionId = user.token.result?.sessionId?:""
        val token = "Bearer $loginSessionId"
        val correlationID = if(user.leadId == ""){
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        }else{
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val requestName = "UpdateDraftMC1"
        crashlytics.log("New request to $requestName for ID $draftID")
        val loginEmail = user.data.contactData?.email
        val updateDraftRequest = UpdateDraft(
                reqType = "mc1",
                updateDraftBody = UpdateDraftBody(
                        draftID = draftID,
                        pod = powerDecreaseRequest.pod,
                        emailAddress = loginEmail,
                        address = powerDecreaseRequest.address,
                        category = category,
                        powerNeed = powerDecreaseRequest.requestPower,
                        liftPeople = powerDecreaseRequest.switchLiftPeople,
                        connectionContributionLossFlag = powerDecreaseRequest.connectionContributionLossFlag,
                        lastModifiedDate = powerDecreaseRequest.lastModifiedDate,
                        technicalReference = powerDecreaseRequest.reference,
                        cellulareTecnico = powerDecreaseRequest.telephoneReference,
                        customerPresence = powerDecreaseRequest.switchCustomerPresence,
                        note = powerDecreaseRequest.notes,
                        channel = "APP",
                        status = powerDecreaseRequest.status,
                        docDownloaded = powerDecreaseRequest.docDownloaded
                )
        )
        // The success handler receives nextStep. The private updateDraft sends the same body to
        // LastModifiedDateHandler with no step.
        updateDraftUseCase.execute(
                token,
                correlationID,
                requestName,
                updateDraftRequest,
                LastModifiedResultHandler(this, nextStep),
                UpdateDraftErrorHandler(this, requestName, updateDraftRequest)
        )
    }

    /**
     * Uploads the file of the attachment at fileIndex as multipart form data while the view shows
     * its file name. filePath, fileType and powerDecreaseRequest.draftID must all be set, or their
     * !! operators throw.
     */
    private fun executeUploadFileRequest(nextStep: String){
        (view as DraftPagesView).showLoadingTextView(powerDecreaseRequestAttachments[fileIndex].fileName?:"")
        val loginSessionId = user.token.result?.sessionId?:""
        val token = "Bearer $loginSessionId"
        val correlationID = if(user.leadId == ""){
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        }else{
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val requestName = "UploadAttachMC1_${powerDecreaseRequestAttachments[fileIndex].fileTypology}"
        crashlytics.log("New request to $requestName")
        val attachmentFile = File(powerDecreaseRequestAttachments[fileIndex].filePath!!)
        // If the local file no longer exists, the view shows a generic error and no use case is
        // called. No handler is registered in that case, so the walk stops at this attachment.
        if(attachmentFile.exists()) {
            // toMediaTypeOrNull returns null for a string that is not a valid media type, and the
            // file body is then built without a content type.
            val mediaType = powerDecreaseRequestAttachments[fileIndex].fileType!!.toMediaTypeOrNull()
            val fileBody = attachmentFile.asRequestBody(mediaType)
            // The file goes in the part named "File0" under its on-disk name. The draft id and the
            // typology follow as two text/plain parts.
            val fileToUpload = MultipartBody.Part.createFormData("File0", attachmentFile.name, fileBody)
            val requestIDBody = (powerDecreaseRequest.draftID!!)
                    .toRequestBody("text/plain".toMediaTypeOrNull())
            // The typology's string form is sent as the category part, the same text that is
            // appended to the request name.
            val categoryBody = "${powerDecreaseRequestAttachments[fileIndex].fileTypology}"
                    .toRequestBody("text/plain".toMediaTypeOrNull())
            uploadFileUseCase.execute(
                    token,
                    correlationID,
                    requestName,
                    fileToUpload,
                    requestIDBody,
                    categoryBody,
                    UploadAttachmentResponseHandler(this, nextStep),
                    FileUploadErrorHandler(this, requestName, requestIDBody, categoryBody)
            )
        }else{
            (view as DraftPagesView).showGenericError()
        }
    }

    /**
     * Checks the eligibility of the POD using the requested power, category and the user's email.
     * nextStep is handed to AddressResponseHandler, and nothing in this method starts the
     * attachment walk itself.
     */
    private fun executeVerifyPOD(nextStep: String){
        val loginSessionID  = user.token.result?.sessionId?:""
        val token = "Bearer $loginSessionID"
        val correlationID = if(user.leadId == ""){
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        }else{
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val requestName = "CheckEligibilityMC1"
        crashlytics.log("New request to $requestName")
        // Create request body
        val checkTalvelio = CheckTalvelio(
                reqType = "mc1",
                checkTalvelioBody = CheckTalvelioBody(
                        pod = powerDecreaseRequest.pod,
                        emailAddress = user.data.contactData?.email,
                        requestPower = powerDecreaseRequest.requestPower,
                        category = category
                )
        )
        //Execute call to verify POD
        checkTalvelioUseCase.execute(
                token,
                correlationID,
                requestName,
                checkTalvelio,
                AddressResponseHandler(this, nextStep),
                CheckTalvelioErrorHandler(this, requestName, checkTalvelio)
        )
    }

    /**
     * Returns the upload type of the first attachment with the given typology. It throws
     * NullPointerException when no entry has that typology or the entry's uploadType is null, so
     * callers may only ask for typologies present in the list.
     */
    override fun getAttachmentUploadTypeByFileTypology(fileTypology: AttachmentFileTypology) : AttachmentUploadType {
        val singleAttachment =
                powerDecreaseRequestAttachments.find{ attachment -> attachment.fileTypology == fileTypology }
        return singleAttachment!!.uploadType!!
    }

    override fun getUser(): User {
        return user
    }

    /**
     * Returns the stored instance itself, so a caller that mutates it changes the presenter's
     * filter.
     */
    override fun getCompilationHelpFilter(): CompilationHelpFilter {
        return compilationHelpFilter
    }

    /**
     * Returns the live request object, not a copy, so changes made by the caller go straight into
     * the form state.
     */
    override fun getRequestObject(): PowerDecreaseRequest {
        return powerDecreaseRequest
    }

    /**
     * Asks compilation help for the user's supply points by email under "aiutoCompilazioneMC1".
     * onResumeDraftClick and onCompilationHelpPress send the same body and differ only in request
     * name and handlers.
     */
    override fun checkPrecompiledPOD(){
        val loginSessionID  = user.token.result?.sessionId?:""
        val token = "Bearer $loginSessionID"
        val correlationID = if(user.leadId == ""){
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        }else{
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val requestName = "aiutoCompilazioneMC1"
        crashlytics.log("New request to $requestName")
        //Create request body
        val compilationHelp = CompilationHelp(
                reqType = "mc1",
                compilationHelpBody = SupplyPointBody(
                        username = user.data.contactData?.email
                )
        )
        compilationHelpUseCase.execute(
                token,
                correlationID,
                requestName,
                compilationHelp,
                PowerDecreasePodCheckHandler(this),
                PowerDecreasePodCheckErrorHandler(this, requestName, compilationHelp)
        )
    }

    /*---- Class functions ----*/

    override fun setInfoCompilationHelpFilterFields(compilationHelpFilter: CompilationHelpFilter){
        // Only non-null fields of the argument overwrite the stored filter, so this method cannot
        // clear a field. onCompilationHelpPress clears all of them by creating a new filter.
        if(compilationHelpFilter.pod != null){
            this.compilationHelpFilter.pod = compilationHelpFilter.pod
        }
        if(compilationHelpFilter.orderID != null){
            this.compilationHelpFilter.orderID = compilationHelpFilter.orderID
        }
        if(compilationHelpFilter.startDate != null){
            this.compilationHelpFilter.startDate = compilationHelpFilter.startDate
        }
        if(compilationHelpFilter.endDate != null){
            this.compilationHelpFilter.endDate = compilationHelpFilter.endDate
        }
        if(compilationHelpFilter.province != null){
            this.compilationHelpFilter.province = compilationHelpFilter.province
        }
        if(compilationHelpFilter.common != null){
            this.compilationHelpFilter.common = compilationHelpFilter.common
        }
        if(compilationHelpFilter.CAP != null){
            this.compilationHelpFilter.CAP = compilationHelpFilter.CAP
        }
        if(compilationHelpFilter.tensionTypology != null){
            this.compilationHelpFilter.tensionTypology = compilationHelpFilter.tensionTypology
        }
        if(compilationHelpFilter.requestTypology != null){
            this.compilationHelpFilter.requestTypology = compilationHelpFilter.requestTypology
        }
    }

    /**
     * Merges a partial form into powerDecreaseRequest, and only non-null values overwrite. For
     * example, an argument with only pod = "X" set changes just pod. Clearing fields is done only
     * by onNewRequestButtonPress.
     */
    override fun setRequestFields(powerDecreaseRequestFields : PowerDecreaseRequest){
        if (powerDecreaseRequestFields.draftID != null) {
            powerDecreaseRequest.draftID = powerDecreaseRequestFields.draftID
        }
        if (powerDecreaseRequestFields.pod != null) {
            powerDecreaseRequest.pod = powerDecreaseRequestFields.pod
        }
        if (powerDecreaseRequestFields.address != null) {
            powerDecreaseRequest.address = powerDecreaseRequestFields.address
        }
        if (powerDecreaseRequestFields.requestPower != null) {
            powerDecreaseRequest.requestPower = powerDecreaseRequestFields.requestPower
        }
        if (powerDecreaseRequestFields.switchLiftPeople != null) {
            powerDecreaseRequest.switchLiftPeople = powerDecreaseRequestFields.switchLiftPeople
        }
        if (powerDecreaseRequestFields.connectionContributionLossFlag != null) {
            powerDecreaseRequest.connectionContributionLossFlag = powerDecreaseRequestFields.connectionContributionLossFlag
        }
        if (powerDecreaseRequestFields.reference != null) {
            powerDecreaseRequest.reference = powerDecreaseRequestFields.reference
        }
        if (powerDecreaseRequestFields.telephoneReference != null) {
            powerDecreaseRequest.telephoneReference = powerDecreaseRequestFields.telephoneReference
        }
        if (powerDecreaseRequestFields.switchCustomerPresence != null) {
            powerDecreaseRequest.switchCustomerPresence = powerDecreaseRequestFields.switchCustomerPresence
        }
        if (powerDecreaseRequestFields.notes != null) {
            powerDecreaseRequest.notes = powerDecreaseRequestFields.notes
        }
        if (powerDecreaseRequestFields.status != null) {
            powerDecreaseRequest.status = powerDecreaseRequestFields.status
        }
        if (powerDecreaseRequestFields.sendDate != null) {
            powerDecreaseRequest.sendDate = powerDecreaseRequestFields.sendDate
        }
        if (powerDecreaseRequestFields.lastModifiedDate != null) {
            powerDecreaseRequest.lastModifiedDate = powerDecreaseRequestFields.lastModifiedDate
        }
        if (powerDecreaseRequestFields.docDownloaded != null) {
            powerDecreaseRequest.docDownloaded = powerDecreaseRequestFields.docDownloaded
        }

        //fill attachment information
        if (powerDecreaseRequestFields.attachments.isNotEmpty()) {
            // Each incoming attachment is matched by fileTypology and copied field by field into
            // the existing entry, which is changed in place. An incoming typology that has no
            // entry in powerDecreaseRequestAttachments makes the !! throw.
            for (attachment in powerDecreaseRequestFields.attachments) {
                val requestAttachment = powerDecreaseRequestAttachments.find { element ->
                    element.fileTypology == attachment.fileTypology
                }!!
                if (attachment.contentDocumentID != null) {
                    requestAttachment.contentDocumentID = attachment.contentDocumentID
                }
                if (attachment.contentVersionID != null) {
                    requestAttachment.contentVersionID = attachment.contentVersionID
                }
                if (attachment.fileTitle != null) {
                    requestAttachment.fileTitle = attachment.fileTitle
                }
                if (attachment.fileType != null) {
                    requestAttachment.fileType = attachment.fileType
                }
                if (attachment.fileName != null) {
                    requestAttachment.fileName = attachment.fileName
                }
                if (attachment.fileSize != null) {
                    requestAttachment.fileSize = attachment.fileSize
                }
                if (attachment.filePath != null) {
                    requestAttachment.filePath = attachment.filePath
                }
                // The toRemove and state values copied here are what checkToRemove and
                // checkToUpload later test for the same entry.
                if (attachment.toRemove != null) {
                    requestAttachment.toRemove = attachment.toRemove
                }
                if (attachment.state != null) {
                    requestAttachment.state = attachment.state
                }
            }
        }
    }

    /**
     * Downloads an attachment by contentVersionID, and the save handler receives fileName. The
     * correlation id here always uses the user id.
     */
    override fun downloadFile(fileName: String, fileTypology: AttachmentFileTypology, contentVersionID: String) {
        (view as DraftPagesView).showLoading()
        val loginSessionID  = user.token.result?.sessionId?:""
        val token = "Bearer $loginSessionID"
        val correlationID = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val requestName = "DownloadAttachMC1_${fileTypology}"
        StringHelper.logMessage("New request to ", requestName, crashlytics)
        downloadFileUseCase.execute(
                token,
                correlationID,
                requestName,
                contentVersionID,
                PowerDecreasePdfSaveHandler(this, fileName),
                PowerDecreaseContentVersionErrorHandler(this, requestName, contentVersionID)
        )
    }

    /**
     * Lists saved mc1 drafts for the current category. As in executeResumeDraft, the request name
     * comes before the correlation id in this call.
     */
    override fun getDrafts() {
        (view as DraftPagesView).showLoading()
        val loginSessionID  = user.token.result?.sessionId?:""
        val token = "Bearer $loginSessionID"
        val correlationID = if(user.leadId == ""){
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        }else{
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val requestName = "GetAllDraftMC1"
        crashlytics.log("New request to $requestName")
        //Execute request to get all drafts list
        getDraftListUseCase.execute(
                token,
                requestName,
                correlationID,
                "mc1",
                category,
                DraftListCallback(this),
                RequestErrorHandler(this, requestName, "mc1")
        )
    }

    /**
     * First stage for the attachment at fileIndex: a toRemove that is neither null nor empty sends
     * a delete request. For example, toRemove = null or "" skips the delete and goes straight to
     * checkToUpload.
     */
    internal fun checkToRemove(nextStep: String){
        if(powerDecreaseRequestAttachments[fileIndex].toRemove != null && powerDecreaseRequestAttachments[fileIndex].toRemove != ""){
            executeDeleteFileRequest(nextStep)
        }else{
            checkToUpload(nextStep)
        }
    }

    /**
     * Second stage: only an attachment in state SELECTED is uploaded. Any other state moves on to
     * lastStep without a request.
     */
    internal fun checkToUpload(nextStep: String){
        if(powerDecreaseRequestAttachments[fileIndex].state == AttachmentState.SELECTED){
            executeUploadFileRequest(nextStep)
        }else{
            lastStep(nextStep)
        }
    }

    /**
     * Advances the cursor or finishes the walk. With attachmentList.size = 3, fileIndex goes 0, 1,
     * 2 through checkToRemove calls, and at 2 the test 3 < 3 fails, so nextStep is dispatched.
     * With an empty attachmentList it dispatches at once, but index 0 of
     * powerDecreaseRequestAttachments has already been read on the way in.
     */
    internal fun lastStep(nextStep: String){
        if(fileIndex + 1 < attachmentList.size){
            fileIndex++
            checkToRemove(nextStep)
        }else {
            // The two go-ahead steps hide loading and open the next page, "save" hides loading and
            // shows a popup, and "send" submits. Any other step name matches no branch, and
            // nothing further runs.
            when (nextStep){
                "goAheadFirstStep" -> {
                    (view as DraftPagesView).hideLoading()
                    (view as DraftPagesView).showSecondPage()
                }
                "goAheadSecondStep" -> {
                    (view as DraftPagesView).hideLoading()
                    (view as DraftPagesView).showThirdPage()
                }
                "save" -> {
                    (view as DraftPagesView).hideLoading()
                    // The popup confirms the saved draft and offers the draft list or Home. Both
                    // callback handlers receive this presenter.
                    PopupDialogUtils.showPopup(
                            context,
                            false,
                            "Bozza salvata",
                            "Abbiamo salvato la tua comunicazione in bozza.\nPuoi proseguire la compilazione o eliminarla cliccando su \u201cLista bozze\u201d.",
                            "Lista bozze",
                            "Home",
                            null,
                            true,
                            true,
                            false,
                            AcceptedCallbackHandler(this),
                            NegativeCallbackHandler(this))
                }
                "send" -> {
                    // Unlike the other branches, this one does not hide the loading view before
                    // the request.
                    executeSendDraftRequest()
                }
            }
        }
    }

    /**
     * Starts a POD search in this order: a new filter replaces the old one, the form is merged,
     * then the filter's pod is set. The parameter shadows the field, so a null pod in the argument
     * leaves the filter's pod null even when the stored request already has one.
     */
    override fun onCompilationHelpPress(powerDecreaseRequest: PowerDecreaseRequest) {
        onNewCompilationHelpFilter()
        setRequestFields(powerDecreaseRequest)
        (view as DraftPagesView).showLoading()
        compilationHelpFilter.pod = powerDecreaseRequest.pod
        val loginSessionID  = user.token.result?.sessionId?:""
        val token = "Bearer $loginSessionID"
        val correlationID = if(user.leadId == ""){
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        }else{
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        // Sends the same body as checkPrecompiledPOD, but under a different request name and to
        // PodListLoadHandler.
        val requestName = "SearchPodMC1"
        crashlytics.log("New request to $requestName")
        //Create request body
        val compilationHelp = CompilationHelp(
                reqType = "mc1",
                compilationHelpBody = SupplyPointBody(
                        username = user.data.contactData?.email
                )
        )
        compilationHelpUseCase.execute(
                token,
                correlationID,
                requestName,
                compilationHelp,
                PodListLoadHandler(this),
                CompilationHelpErrorHandler(this, requestName, compilationHelp)
        )
    }

    /**
     * Deletes a draft by id and sends lastModifiedDate with it. The error handler keeps both
     * values.
     */
    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        (view as DraftPagesView).showLoading()
        val loginSessionID  = user.token.result?.sessionId?:""
        val token = "Bearer $loginSessionID"
        val correlationID = if(user.leadId == ""){
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        }else{
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val requestName = "DeleteDraftMC1"
        // The logged text includes the draft id, while only requestName goes to the use case and
        // the error handler.
        StringHelper.logMessage("New request to DeleteDraftMC1 for ID ", draftID, crashlytics)
        //Execute request to delete the draft
        deleteDraftUseCase.execute(
                token,
                correlationID,
                requestName,
                draftID,
                lastModifiedDate,
                DraftCreateResultHandler(this),
                DraftRequestErrorHandler(this, requestName, draftID, lastModifiedDate)
        )
    }

    /**
     * Resuming starts with the same compilation-help lookup and request name as
     * checkPrecompiledPOD, and only the handlers, which carry draftID, differ. executeResumeDraft
     * is the method in this class that loads a draft by that id.
     */
    override fun onResumeDraftClick(draftID: String) {
        (view as DraftPagesView).showLoading()
        val loginSessionID  = user.token.result?.sessionId?:""
        val token = "Bearer $loginSessionID"
        val correlationID = if(user.leadId == ""){
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        }else{
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val requestName = "aiutoCompilazioneMC1"
        crashlytics.log("New request to $requestName")
        //Create request body
        val compilationHelp = CompilationHelp(
                reqType = "mc1",
                compilationHelpBody = SupplyPointBody(
                        username = user.data.contactData?.email
                )
        )
        compilationHelpUseCase.execute(
                token,
                correlationID,
                requestName,
                compilationHelp,
                ResumeDraftPodHandler(this, draftID),
                ResumeDraftErrorHandler(this, requestName, compilationHelp, draftID)
        )
    }

    private fun onNewCompilationHelpFilter(){
        compilationHelpFilter = CompilationHelpFilter()
    }

    /**
     * Resets the form in place for a new request. Every field becomes null except status, set to
     * "Inizializzata", and docDownloaded, set to false. Each entry of
     * powerDecreaseRequest.attachments keeps its slot but loses its file data, gets toRemove null
     * and returns to TO_SELECT.
     */
    override fun onNewRequestButtonPress() {
        powerDecreaseRequest.draftID = null
        powerDecreaseRequest.pod = null
        powerDecreaseRequest.address = null
        powerDecreaseRequest.requestPower = null
        powerDecreaseRequest.switchLiftPeople = null
        powerDecreaseRequest.connectionContributionLossFlag = null
        powerDecreaseRequest.reference = null
        powerDecreaseRequest.telephoneReference = null
        powerDecreaseRequest.switchCustomerPresence = null
        powerDecreaseRequest.notes = null
        powerDecreaseRequest.status = "Inizializzata"
        powerDecreaseRequest.sendDate = null
        powerDecreaseRequest.lastModifiedDate = null
        powerDecreaseRequest.docDownloaded = false
        for(i in 0 until powerDecreaseRequest.attachments.size){
            powerDecreaseRequest.attachments[i].contentDocumentID = null
            powerDecreaseRequest.attachments[i].contentVersionID = null
            powerDecreaseRequest.attachments[i].fileTitle = null
            powerDecreaseRequest.attachments[i].fileType = null
            powerDecreaseRequest.attachments[i].fileName = null
            powerDecreaseRequest.attachments[i].fileSize = null
            powerDecreaseRequest.attachments[i].filePath = null
            powerDecreaseRequest.attachments[i].toRemove = null
            powerDecreaseRequest.attachments[i].state = AttachmentState.TO_SELECT
        }
    }

    /**
     * Looks up the current user. position goes to InitRequestHandler, and failures are split
     * between a generic and a network error handler.
     */
    override fun onViewStartReady(position: Int){
        getCurrentUserUseCase.execute(
                InitRequestHandler(this, position),
                GenericErrorHandler(this),
                NetworkErrorHandler(this)
        )
    }

    /**
     * The one-POD flag is set on the view before the first page is shown.
     */
    internal fun onPrecompiledPODOK(onePod: Boolean){
        (view as DraftPagesView).setOnePOD(onePod)
        (view as DraftPagesView).showFirstPage()
    }

    /**
     * Loading is hidden first, then the message is shown.
     */
    internal fun showPopupError(message: String) {
        (view as DraftPagesView).hideLoading()
        (view as DraftPagesView).showError(message)
    }

    /**
     * Opens the file through FileUtils using the presenter's context.
     */
    override fun openLocalFile(file: File) {
        FileUtils.openFile(context, file)
    }

    /**
     * Entry point for the page buttons. The form values are merged first so the requests below see
     * them, and the attachment cursor is rewound to 0. "send" and "goAheadSecondStep" walk the
     * attachments directly. Any other step runs the POD talvelio check first and passes the
     * same step name to its handler. Calling this while a walk is still running rewinds the shared
     * cursor.
     */
    override fun startAlgorithm(buttonType: String, requestToSave: PowerDecreaseRequest) {
        setRequestFields(requestToSave)
        (view as DraftPagesView).showLoading()
        fileIndex = 0
        // For example, "goAheadFirstStep" and "save" go through executeVerifyPOD, while
        // "goAheadSecondStep" starts the walk at index 0 immediately.
        if (buttonType == "send" || buttonType == "goAheadSecondStep") {
            checkToRemove(buttonType)
        } else {
            executeVerifyPOD(buttonType)
        }
    }

    /**
     * Marks the document as downloaded and saves that to the current draft. draftID must be set,
     * or the !! throws.
     */
    override fun updateDraft() {
        powerDecreaseRequest.docDownloaded = true
        updateDraft(powerDecreaseRequest.draftID!!)
    }

    /**
     * Builds the same update body as executeUpdateDraftRequest, but sends the result to
     * LastModifiedDateHandler with no next step and sends errors to NoOpErrorHandler.
     */
    private fun updateDraft(draftId: String){
        val loginSessionId = user.token.result?.sessionId?:""
        val token = "Bearer $loginSessionId"
        val correlationID = if(user.leadId == ""){
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        }else{
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val requestName = "UpdateDraftMC1"
        crashlytics.log("New request to $requestName for ID $draftId")
        val loginEmail = user.data.contactData?.email
        val updateDraftRequest = UpdateDraft(
                reqType = "mc1",
                updateDraftBody = UpdateDraftBody(
                        draftID = draftId,
                        pod = powerDecreaseRequest.pod,
                        emailAddress = loginEmail,
                        address = powerDecreaseRequest.address,
                        category = category,
                        powerNeed = powerDecreaseRequest.requestPower,
                        liftPeople = powerDecreaseRequest.switchLiftPeople,
                        connectionContributionLossFlag = powerDecreaseRequest.connectionContributionLossFlag,
                        lastModifiedDate = powerDecreaseRequest.lastModifiedDate,
                        technicalReference = powerDecreaseRequest.reference,
                        cellulareTecnico = powerDecreaseRequest.telephoneReference,
                        customerPresence = powerDecreaseRequest.switchCustomerPresence,
                        note = powerDecreaseRequest.notes,
                        channel = "APP",
                        status = powerDecreaseRequest.status,
                        docDownloaded = powerDecreaseRequest.docDownloaded
                )
        )
        updateDraftUseCase.execute(
                token,
                correlationID,
                requestName,
                updateDraftRequest,
                LastModifiedDateHandler(this),
                NoOpErrorHandler
        )
    }

    /**
     * Runs the base teardown, then calls clear() on each of the twelve injected use cases. A use
     * case added to the constructor needs a matching clear() here.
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
        checkTalvelioUseCase.clear()
        uploadFileUseCase.clear()
        deleteFileUseCase.clear()
        downloadFileUseCase.clear()
    }
}
