/*
 * Drives a draft-based request form: it keeps one mutable ShiftCounterRequest and one
 * CompilationHelpFilter, merges screen input into them, and turns them into calls on injected use
 * cases for loading the user, listing, fetching, creating, updating, deleting and sending drafts,
 * the eligibility check and the POD search. Every call gets a "Bearer " header built from the
 * user's session id and a client tag built from "Android-" plus the lead id or user id. Results go
 * to handler objects built with this presenter and, where given, the button type, which lastStep
 * switches on to decide what follows. destroy clears every use case after the base class.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.usecase2.GetCurrentUserUseCase
import app.talvelio.CheckTalvelioUseCase
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftCounterRequest
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.usecase.CompilationHelpUseCase
import disposables.PresenterDisposables
import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import app.model.AddDraft
import app.model.AddDraftBody
import app.model.SendDraftBodyRequest
import app.model.SendDraftHeader
import app.model.CheckTalvelio
import app.model.CheckTalvelioBody
import app.model.CompilationHelp
import app.model.SendDraft
import app.model.SendDraftBody
import app.model.SendDraftBodyCustomer
import app.model.SendDraftBodyDraft
import app.model.SendDraftBodyOrder
import app.model.SupplyPointBody
import app.model.UpdateDraftBody
import app.model.UpdateDraft
import app.model.User
import app.model.appendLeadId
import app.model.appendUserId
import app.model.logWithId
import com.google.firebase.ktx.Firebase
import com.google.firebase.crashlytics.ktx.crashlytics
import persistence.Persistence
import app.view2.ShiftCounterView

class ShiftCounterPresenter(
    view: ShiftCounterView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val deleteDraftUseCase: DeleteDraftUseCase,
    private val getDraftListUseCase: DraftListInteractor,
    private val getDraftByIDUseCase: DraftByIdInteractor,
    private val addDraftUseCase: AddDraftUseCase,
    private val updateDraftUseCase: UpdateDraftInteractor,
    private val sendDraftUseCase: SendDraftInteractor,
    private val compilationHelpUseCase: CompilationHelpUseCase,
    private val checkTalvelioUseCase: CheckTalvelioUseCase
) : BasePresenter<ShiftCounterView>(view, persistence, PresenterDisposables()),
    IShiftCounterPresenter {

    /**
     * Merged form state shared by every request builder. It is never assigned in this class, so it
     * must be set before setRequestFields, onNewRequestButtonPress or any builder runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var shiftCounterRequest: ShiftCounterRequest
    /**
     * Assigned only by onNewCompilationHelpFilter, so getCompilationHelpFilter and
     * setInfoCompilationHelpFilterFields throw until onCompilationHelpPress has run once.
     */
    internal lateinit var compilationHelpFilter: CompilationHelpFilter
    /**
     * Starts as a freshly constructed User. The builders read its token, leadId and contact data
     * each time they run, so they use whatever value has been assigned here by then.
     */
    internal var user = User()
    /**
     * A var rather than a val, so another instance can be assigned in place of the Firebase
     * default.
     */
    internal var crashlytics: FirebaseCrashlytics = Firebase.crashlytics

    /**
     * Loads the current user and passes the caller's bearer to the success handler; an empty
     * result and an error go to separate handlers.
     */
    override fun onViewStartReady(bearer: String?) {
        getCurrentUserUseCase.execute(
            onSuccess = ShiftCounterUserLoadedHandler(
                this@ShiftCounterPresenter,
                bearer
            ),
            onEmpty = ShiftGenericErrorHandler(this@ShiftCounterPresenter),
            onError = ShiftNetworkErrorHandler(this@ShiftCounterPresenter)
        )
    }

    override fun getDrafts() {
        view.showLoading()
        // A missing token or result yields an empty id, so the header becomes just "Bearer " with
        // nothing after it.
        val sessionId = user.token.result?.sessionId.orEmpty()
        val bToken = "Bearer $sessionId"
        val msgKey = "sp1"
        // Only an exactly empty leadId picks the user id. For example, leadId "" builds the tag
        // from "Android-" plus the user id, while any other value builds it from the lead id.
        val lToken = when (user.leadId) {
            "" -> user.appendUserId(StringBuilder("Android-"))
            else -> user.appendLeadId(StringBuilder("Android-"))
        }
        crashlytics.log("New request to GetAllDraftSP1")
        // Here and in getDraftByIDUseCase the operation name comes before the client tag, the
        // reverse of the other use cases, so argument order must be checked per use case.
        getDraftListUseCase.execute(
            bToken,
            "GetAllDraftSP1",
            lToken,
            msgKey,
            null,
            onSuccess = DraftListResultHandler(this),
            onError = DraftListErrorHandler(this,"GetAllDraftSP1","sp1")
        )
    }

    /**
     * Merges the screen's fields first, so every later request built from shiftCounterRequest sees
     * them, and shows loading before any branch runs.
     */
    override fun startAlgorithm(buttonType: String, requestToSave: ShiftCounterRequest){
        setRequestFields(requestToSave)
        view.showLoading()

        // "signAndSend" skips the eligibility check and goes straight to sending. Any other value,
        // for example "save", goes to executeVerifyPOD("save"), and that value then travels to
        // PodInfoResultHandler.
        when(buttonType) {
            "signAndSend" -> {
                lastStep(buttonType)
            }
            else -> {
                executeVerifyPOD(buttonType)
            }
        }
    }

    /**
     * Runs the eligibility check for the merged POD and hands the button type to the success
     * handler so the flow can continue afterwards.
     */
    private fun executeVerifyPOD(buttonType: String){
        val sessionId = user.token.result?.sessionId.orEmpty()
        val bToken = "Bearer $sessionId"
        val msgKey = "sp1"
        val lToken = when (user.leadId) {
            "" -> user.appendUserId(StringBuilder("Android-"))
            else -> user.appendLeadId(StringBuilder("Android-"))
        }
        crashlytics.log("New request to CheckEligibilitySP1")
        // This is the merged value, which can still be null if no input has ever set a pod.
        val pod = shiftCounterRequest.pod
        // A missing contactData gives a null email, as in the draft and search requests.
        val emailContact = user.data.contactData?.email
        // The middle body slot is always null here; the error handler receives the same request
        // object.
        val request = CheckTalvelio(msgKey,
            CheckTalvelioBody(pod,null,emailContact))

        checkTalvelioUseCase.execute(
            bToken,
            lToken,
            "CheckEligibilitySP1",
            request,
            onSuccess = PodInfoResultHandler(this,buttonType),
            onError = CheckTalvelioErrorHandler(this,"CheckEligibilitySP1",request)
        )
    }

    /**
     * Creates a new draft from the merged form. No draft id is sent because none exists yet, and
     * the button type is passed to the success handler for the next step.
     */
    internal fun executeAddDraftRequest(buttonType: String){
        val sessionId = user.token.result?.sessionId.orEmpty()
        val bToken = "Bearer $sessionId"
        val msgKey = "sp1"
        val lToken = when (user.leadId) {
            "" -> user.appendUserId(StringBuilder("Android-"))
            else -> user.appendLeadId(StringBuilder("Android-"))
        }
        crashlytics.log("New request to CreateDraftSP1")
        // The fixed "APP" value goes in the body slot after the three nulls that follow distance.
        val appHeader = "APP"
        val emailContact = user.data.contactData?.email
        // Unset positions are passed as null; the trailing ones keep their defaults
        val request = AddDraft(
            msgKey,
            AddDraftBody(
                shiftCounterRequest.pod,
                null,
                emailContact,
                shiftCounterRequest.address,
                shiftCounterRequest.distance,
                null,
                null,
                null,
                appHeader,
                shiftCounterRequest.notes,
                shiftCounterRequest.status,
                null,
                null,
                shiftCounterRequest.applicantTitle,
                shiftCounterRequest.otherTitle,
                null,
                null,
                shiftCounterRequest.reference,
                shiftCounterRequest.switchCustomerPresence,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                shiftCounterRequest.telephoneReference,
                null, null, null, null, null, null,
                shiftCounterRequest.podStatusCes
            )
        )
        // Unlike the list and fetch calls, this use case takes the client tag before the operation
        // name.
        addDraftUseCase.execute(
            bToken,
            lToken,
            "CreateDraftSP1",
            request,
            onSuccess = SaveDraftSuccessHandler(this,buttonType),
            onError = SaveDraftErrorHandler(this,"CreateDraftSP1",request)
        )
    }

    /**
     * Clears the existing request object in place instead of replacing it, so a reference returned
     * earlier by getRequestObject sees the reset. This is the only way to blank fields, because
     * setRequestFields ignores nulls.
     */
    override fun onNewRequestButtonPress(){
        shiftCounterRequest.draftID = null
        shiftCounterRequest.applicantTitle = null
        shiftCounterRequest.otherTitle = null
        shiftCounterRequest.pod = null
        shiftCounterRequest.oldPod = null
        shiftCounterRequest.address = null
        shiftCounterRequest.distance = null
        shiftCounterRequest.reference = null
        shiftCounterRequest.telephoneReference = null
        shiftCounterRequest.switchCustomerPresence = null
        shiftCounterRequest.notes = null
        // Two fields are reset to fixed defaults rather than null: status to "Inizializzata" here,
        // and nationCodeDelivery to "IT" below.
        shiftCounterRequest.status = "Inizializzata"
        shiftCounterRequest.sendDate = null
        shiftCounterRequest.podStatusCes = null
        shiftCounterRequest.nationCodeDelivery = "IT"
        shiftCounterRequest.provinceDescriptionDelivery = null
        shiftCounterRequest.provinceSigleDelivery = null
        shiftCounterRequest.commonDescriptionDelivery = null
        shiftCounterRequest.commonIstatDelivery = null
        shiftCounterRequest.CAPDelivery = null
        shiftCounterRequest.locationDelivery = null
        shiftCounterRequest.toponymDelivery = null
        shiftCounterRequest.toponymDeliveryCod = null
        shiftCounterRequest.addressDelivery = null
        shiftCounterRequest.civicNumberDelivery = null
        shiftCounterRequest.pressoDelivery = null
        shiftCounterRequest.lastModifiedDate = null
    }

    /**
     * Final branch of the flow, keyed by button type. A value that matches no case does nothing,
     * and hideLoading is not called for it either.
     */
    internal fun lastStep(buttonType: String){
        when(buttonType) {
            "save" -> {
                // The loading indicator is hidden before the non-cancelable popup, whose two
                // buttons go to this presenter's accept and negative listeners.
                view.hideLoading()
                PopupDialogUtils.showPopup(
                    context,
                    cancelable = false,
                    title = "Bozza salvata",
                    msg = "Abbiamo salvato la tua comunicazione in bozza.\nPuoi proseguire la compilazione o eliminarla cliccando su “Lista bozze”.",
                    acceptText = "Lista bozze",
                    negativeText = "Home",
                    showAccept = true,
                    showNegative = true,
                    acceptedListener = ShiftCounterAcceptListener(this@ShiftCounterPresenter),
                    negativeListener = ShiftCounterNegativeListener(this@ShiftCounterPresenter)
                )
            }
            "send", "signAndSend" -> {
                // Both send variants end here. Loading stays visible because the send request is
                // still in flight.
                executeSendDraftRequest()
            }
            "goAheadFirstStep" -> {
                // Unlike "goAheadSecondStep", this branch does not call hideLoading before
                // changing page.
                view.showSecondPage()
            }
            "goAheadSecondStep" -> {
                view.hideLoading()
                view.showThirdPage()
            }
        }
    }

    /**
     * The lastModifiedDate travels with the id to the delete call and, with the operation name, to
     * the error handler. Success goes to the new-request handler.
     */
    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        view.showLoading()
        val sessionId = user.token.result?.sessionId.orEmpty()
        val bToken = "Bearer $sessionId"
        val lToken = when (user.leadId) {
            "" -> user.appendUserId(StringBuilder("Android-"))
            else -> user.appendLeadId(StringBuilder("Android-"))
        }
        // Logs through logWithId with the draft id instead of calling crashlytics.log directly.
        logWithId("New request to DeleteDraftSP1 for ID ", draftID, crashlytics)
        deleteDraftUseCase.execute(
            bToken,
            lToken,
            "DeleteDraftSP1",
            draftID,
            lastModifiedDate,
            onSuccess = ShiftCounterNewRequestHandler(this),
            onError = ShiftCounterDraftUpdateErrorHandler(this,"DeleteDraftSP1",draftID,lastModifiedDate)
        )
    }

    /**
     * Fetches a single draft; no message key is passed to this use case, and both handlers receive
     * the draft id.
     */
    override fun onResumeDraftClick(draftID: String) {
        view.showLoading()
        val sessionId = user.token.result?.sessionId.orEmpty()
        val bToken = "Bearer $sessionId"
        val lToken = when (user.leadId) {
            "" -> user.appendUserId(StringBuilder("Android-"))
            else -> user.appendLeadId(StringBuilder("Android-"))
        }
        crashlytics.log("New request to GetDraftByIDSP1")
        getDraftByIDUseCase.execute(
            bToken,
            "GetDraftByIDSP1",
            lToken,
            draftID,
            onSuccess = ShiftCounterDraftResumeHandler(this,draftID),
            onError = ShiftCounterDraftFetchErrorHandler(this,"GetDraftByIDSP1",draftID)
        )

    }

    /**
     * Updates an existing draft. Unlike the add request, it takes the id as the first body slot,
     * sends the merged lastModifiedDate and the delivery fields, and puts the contact email in the
     * slot after the three nulls.
     */
    internal fun executeUpdateDraftRequest(id: String, buttonType: String){
        val sessionId = user.token.result?.sessionId.orEmpty()
        val bToken = "Bearer $sessionId"
        val msgKey = "sp1"
        val lToken = when (user.leadId) {
            "" -> user.appendUserId(StringBuilder("Android-"))
            else -> user.appendLeadId(StringBuilder("Android-"))
        }
        crashlytics.log("New request to UpdateDraftSP1 for ID " + id)
        val appHeader = "APP"
        val emailContact = user.data.contactData?.email
        // Unset positions are passed as null; the trailing ones keep their defaults
        val request = UpdateDraft(
            msgKey,
            UpdateDraftBody(
                id,
                shiftCounterRequest.pod,
                null,
                shiftCounterRequest.address,
                shiftCounterRequest.distance,
                null,
                null,
                null,
                emailContact,
                appHeader,
                shiftCounterRequest.notes,
                shiftCounterRequest.status,
                null,
                null,
                shiftCounterRequest.lastModifiedDate,
                shiftCounterRequest.applicantTitle,
                shiftCounterRequest.otherTitle,
                null,
                null,
                shiftCounterRequest.reference,
                shiftCounterRequest.switchCustomerPresence,
                null, null, null, null, null, null, null, null, null, null,
                //Informazioni Erogazione
                shiftCounterRequest.provinceDescriptionDelivery,
                shiftCounterRequest.provinceSigleDelivery,
                shiftCounterRequest.commonDescriptionDelivery,
                shiftCounterRequest.commonIstatDelivery,
                shiftCounterRequest.CAPDelivery,
                shiftCounterRequest.toponymDelivery,
                shiftCounterRequest.toponymDeliveryCod,
                shiftCounterRequest.addressDelivery,
                shiftCounterRequest.civicNumberDelivery,
                shiftCounterRequest.locationDelivery,
                null, null, null, null, null, null,
                shiftCounterRequest.nationCodeDelivery,
                shiftCounterRequest.pressoDelivery,
                null,
                null,
                shiftCounterRequest.telephoneReference,
                null, null, null, null, null, null,
                shiftCounterRequest.podStatusCes
            )
        )
        // The button type passed in goes to the success handler so lastStep can be reached
        // afterwards.
        updateDraftUseCase.execute(
            bToken,
            lToken,
        "UpdateDraftSP1",
            request,
            onSuccess = UpdateDraftResultHandler(this,buttonType),
            onError = UpdateDraftErrorHandler(this,"UpdateDraftSP1",request)
        )

    }

    /**
     * Sends the draft identified by the merged draftID. That is the only form value sent, and it
     * must be non-null: the !! throws NullPointerException, for example after
     * onNewRequestButtonPress has cleared it.
     */
    private fun executeSendDraftRequest(){
        val sessionId = user.token.result?.sessionId.orEmpty()
        val bToken = "Bearer $sessionId"
        val msgKey = "sp1"
        // This builder always uses the user id for the client tag, even when a lead id is set.
        val lToken = user.appendUserId(StringBuilder("Android-"))
        crashlytics.log("New request to SendingSP1")
        // The session id fills both trailing SendDraftHeader slots as well as the bearer. Every other
        // header and body field is sent as an empty string.
        val request = SendDraft(
            SendDraftHeader("", "", "", sessionId, sessionId),
            SendDraftBody(
                SendDraftBodyRequest("APP", msgKey, ""),
                SendDraftBodyOrder("", "", ""),
                SendDraftBodyCustomer("", "", "", ""),
                SendDraftBodyDraft(
                    shiftCounterRequest.draftID!!,
                    "",
                    "",
                    ""
                )
            )
        )
        // The error handler receives the same request, so what was sent is available to it.
        sendDraftUseCase.execute(
            bToken,
            lToken,
            "SendingSP1",
            request,
            onSuccess = SendDraftResultHandler(this),
            onError = SendDraftErrorHandler(this,"SendingSP1",request)
        )
    }

    /**
     * Starts a POD search. The search request carries only the contact email, while the pod is
     * kept on the new filter for getCompilationHelpFilter.
     */
    override fun onCompilationHelpPress(shiftCounterRequest: ShiftCounterRequest){
        // A fresh filter comes first, so criteria from an earlier search never carry over.
        onNewCompilationHelpFilter()
        setRequestFields(shiftCounterRequest)
        view.showLoading()
        // Reads the parameter, not the merged object. If the parameter's pod is null, the filter's
        // pod stays null even when shiftCounterRequest still holds an earlier pod.
        compilationHelpFilter.pod = shiftCounterRequest.pod
        val sessionId = user.token.result?.sessionId.orEmpty()
        val bToken = "Bearer $sessionId"
        val msgKey = "sp1"
        val lToken = when (user.leadId) {
            "" -> user.appendUserId(StringBuilder("Android-"))
            else -> user.appendLeadId(StringBuilder("Android-"))
        }
        val emailContact = user.data.contactData?.email
        val request = CompilationHelp(
            msgKey,
            SupplyPointBody(emailContact)
        )
        crashlytics.log("New request to SearchPodSP1")
        compilationHelpUseCase.execute(
            bToken,
            lToken,
            "SearchPodSP1",
            request,
            onSuccess = PodSearchResultHandler(this),
            onError = ShiftCounterRequestErrorLogger(this,"SearchPodSP1",request)
        )
    }

    /**
     * Replaces the filter with a new default instance rather than clearing fields on the old one.
     */
    private fun onNewCompilationHelpFilter(){
        compilationHelpFilter = CompilationHelpFilter()
    }

    /**
     * Runs the base teardown first, then clears each of the nine use cases injected through the
     * constructor.
     */
    override fun destroy(){
        super.destroy()
        getCurrentUserUseCase.clear()
        deleteDraftUseCase.clear()
        getDraftListUseCase.clear()
        getDraftByIDUseCase.clear()
        addDraftUseCase.clear()
        updateDraftUseCase.clear()
        sendDraftUseCase.clear()
        compilationHelpUseCase.clear()
        checkTalvelioUseCase.clear()
    }

    /**
     * These accessors expose the live shared objects, not copies, so changes the caller makes
     * affect later requests. The filter accessor throws until a search has created one.
     */
    override fun getCompilationHelpFilter(): CompilationHelpFilter { return compilationHelpFilter }
    override fun getRequestObject(): ShiftCounterRequest { return shiftCounterRequest }
    override fun getUser(): User { return user }

    /**
     * Copies only the non-null fields of the input onto the shared request, so input can add or
     * overwrite values but never clear them. For example, an input with only pod="X" changes pod
     * and leaves the address, notes and everything else as they were.
     */
    override fun setRequestFields(shiftCounterRequestFields: ShiftCounterRequest) {
        if(shiftCounterRequestFields.draftID!=null){ shiftCounterRequest.draftID = shiftCounterRequestFields.draftID }
        if(shiftCounterRequestFields.applicantTitle!=null){ shiftCounterRequest.applicantTitle = shiftCounterRequestFields.applicantTitle }
        if(shiftCounterRequestFields.otherTitle!=null){ shiftCounterRequest.otherTitle = shiftCounterRequestFields.otherTitle }
        if(shiftCounterRequestFields.pod!=null){ shiftCounterRequest.pod = shiftCounterRequestFields.pod }
        if(shiftCounterRequestFields.oldPod!=null){ shiftCounterRequest.oldPod = shiftCounterRequestFields.oldPod }
        if(shiftCounterRequestFields.address!=null){ shiftCounterRequest.address = shiftCounterRequestFields.address }
        if(shiftCounterRequestFields.distance!=null){ shiftCounterRequest.distance = shiftCounterRequestFields.distance }
        if(shiftCounterRequestFields.reference!=null){ shiftCounterRequest.reference = shiftCounterRequestFields.reference }
        if(shiftCounterRequestFields.telephoneReference!=null){ shiftCounterRequest.telephoneReference = shiftCounterRequestFields.telephoneReference }
        if(shiftCounterRequestFields.switchCustomerPresence!=null){ shiftCounterRequest.switchCustomerPresence = shiftCounterRequestFields.switchCustomerPresence }
        if(shiftCounterRequestFields.notes!=null){ shiftCounterRequest.notes = shiftCounterRequestFields.notes }
        if(shiftCounterRequestFields.status!=null){ shiftCounterRequest.status = shiftCounterRequestFields.status }
        if(shiftCounterRequestFields.sendDate!=null){ shiftCounterRequest.sendDate = shiftCounterRequestFields.sendDate }
        if(shiftCounterRequestFields.lastModifiedDate!=null){ shiftCounterRequest.lastModifiedDate = shiftCounterRequestFields.lastModifiedDate }
        if(shiftCounterRequestFields.podStatusCes!=null){ shiftCounterRequest.podStatusCes = shiftCounterRequestFields.podStatusCes }
        //informazioni erogazione
        if(shiftCounterRequestFields.provinceDescriptionDelivery!=null){ shiftCounterRequest.provinceDescriptionDelivery = shiftCounterRequestFields.provinceDescriptionDelivery }
        if(shiftCounterRequestFields.provinceSigleDelivery!=null){ shiftCounterRequest.provinceSigleDelivery = shiftCounterRequestFields.provinceSigleDelivery }
        if(shiftCounterRequestFields.commonDescriptionDelivery!=null){ shiftCounterRequest.commonDescriptionDelivery = shiftCounterRequestFields.commonDescriptionDelivery }
        if(shiftCounterRequestFields.commonIstatDelivery!=null){ shiftCounterRequest.commonIstatDelivery = shiftCounterRequestFields.commonIstatDelivery }
        if(shiftCounterRequestFields.CAPDelivery!=null){ shiftCounterRequest.CAPDelivery = shiftCounterRequestFields.CAPDelivery }
        if(shiftCounterRequestFields.locationDelivery!=null){ shiftCounterRequest.locationDelivery = shiftCounterRequestFields.locationDelivery }
        if(shiftCounterRequestFields.toponymDelivery!=null){ shiftCounterRequest.toponymDelivery = shiftCounterRequestFields.toponymDelivery }
        if(shiftCounterRequestFields.toponymDeliveryCod!=null){ shiftCounterRequest.toponymDeliveryCod = shiftCounterRequestFields.toponymDeliveryCod }
        if(shiftCounterRequestFields.addressDelivery!=null){ shiftCounterRequest.addressDelivery = shiftCounterRequestFields.addressDelivery }
        if(shiftCounterRequestFields.civicNumberDelivery!=null){ shiftCounterRequest.civicNumberDelivery = shiftCounterRequestFields.civicNumberDelivery }
        if(shiftCounterRequestFields.pressoDelivery!=null){ shiftCounterRequest.pressoDelivery = shiftCounterRequestFields.pressoDelivery }
        // nationCodeDelivery follows the same rule, so the "IT" set by onNewRequestButtonPress
        // stays unless the input carries a non-null value.
        if(shiftCounterRequestFields.nationCodeDelivery!=null){ shiftCounterRequest.nationCodeDelivery = shiftCounterRequestFields.nationCodeDelivery }
    }

    /**
     * Applies the same non-null merge to the current filter. The parameter shadows the field,
     * hence the explicit this. on every target, and the filter must already exist from
     * onCompilationHelpPress.
     */
    override fun setInfoCompilationHelpFilterFields(compilationHelpFilter: CompilationHelpFilter) {
        if(compilationHelpFilter.pod!=null){this.compilationHelpFilter.pod = compilationHelpFilter.pod}
        if(compilationHelpFilter.orderID!=null){this.compilationHelpFilter.orderID = compilationHelpFilter.orderID}
        if(compilationHelpFilter.startDate!=null){this.compilationHelpFilter.startDate = compilationHelpFilter.startDate}
        if(compilationHelpFilter.endDate!=null){this.compilationHelpFilter.endDate = compilationHelpFilter.endDate}
        if(compilationHelpFilter.province!=null){this.compilationHelpFilter.province = compilationHelpFilter.province}
        if(compilationHelpFilter.common!=null){this.compilationHelpFilter.common = compilationHelpFilter.common}
        if(compilationHelpFilter.CAP!=null){this.compilationHelpFilter.CAP = compilationHelpFilter.CAP}
        if(compilationHelpFilter.tensionTypology!=null){this.compilationHelpFilter.tensionTypology = compilationHelpFilter.tensionTypology}
        if(compilationHelpFilter.requestTypology!=null){this.compilationHelpFilter.requestTypology = compilationHelpFilter.requestTypology}
    }
}
