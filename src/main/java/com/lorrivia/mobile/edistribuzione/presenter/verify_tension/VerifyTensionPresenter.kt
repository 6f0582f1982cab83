package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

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
import app.talvelio.CheckTalvelio as CheckTalvelioUseCase
import base.BasePresenter
import persistence.Persistence
import app.crashlytics.CrashlyticsProvider
import com.google.firebase.ktx.Firebase
import app.scheduler.DefaultSchedulers
import app.view2.CompilationHelpView5
import app.usecase.CompilationHelpUseCase
import app.usecase2.GetCurrentUserUseCase
import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyTensionRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Presenter for the multi-step tension check request: it keeps one mutable request that is merged
 * from the view, saved as a draft, checked for eligibility and finally sent.
 */
class VerifyTensionPresenter constructor(
    view: CompilationHelpView5,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getDraftListUseCase: DraftListInteractor,
    private val getDraftByIDUseCase: DraftByIdInteractor,
    private val addDraftUseCase: AddDraftUseCase,
    private val updateDraftUseCase: UpdateDraftInteractor,
    private val deleteDraftUseCase: DeleteDraftUseCase,
    private val sendDraftUseCase: SendDraftInteractor,
    private val compilationHelpUseCase: CompilationHelpUseCase,
    private val checkTalvelioUseCase: CheckTalvelioUseCase
) : BasePresenter<CompilationHelpView5>(view, persistence, DefaultSchedulers()),
    VerifyTensionMainView {



    /**
     * Recreated by onNewCompilationHelpFilter; it must be created before any field is assigned, or
     * the access throws.
     */
    @get:JvmName("currentCompilationHelpFilter")
    lateinit var compilationHelpFilter : CompilationHelpFilter

    override fun getCompilationHelpFilter(): CompilationHelpFilter = compilationHelpFilter
    /**
     * Must be assigned before any request method or setRequestFields runs, because all of them
     * write into it or read from it.
     */
    lateinit var verifyTensionRequest : VerifyTensionRequest
    /**
     * Starts as an empty User until the current user is loaded, so requests made earlier carry an
     * empty session ID.
     */
    @get:JvmName("currentUser")
    var user: User = User()

    override fun getUser(): User = user
    var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    fun executeAddDraftRequest(buttonType: String?) {
        // With no token result, the header becomes just "Bearer " followed by an empty session ID.
        val sessionId = user.token.result?.sessionId ?: ""         //Initialize session ID
        val leadID: String
        // Only an empty leadId selects appendUserId; any other value goes through appendLeadId.
        leadID = if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-")) else StringHelper.appendLeadId(user, StringBuilder("Android-"))

        crashlytics.log("New request to CreateDraftV02")
        val addDraft = AddDraft(
            "v02", AddDraftBody(
                pod = verifyTensionRequest.pod,
                emailAddress = user.data.contactData?.email,
                address = verifyTensionRequest.address,
                channel = "APP",
                note = verifyTensionRequest.notes,
                status = verifyTensionRequest.status,
                technicalReference = verifyTensionRequest.reference,
                customerPresence = verifyTensionRequest.switchCustomerPresence,
                checkAcknowledgement = verifyTensionRequest.cbChecked,
                cellulareTecnico = verifyTensionRequest.telephoneReference
            )
        )
        // The error handler gets the same operation name and payload that were sent.
        addDraftUseCase.execute(
            "Bearer " + sessionId, leadID, "CreateDraftV02", addDraft,
            onSuccess = AddDraftResponseHandler(
                this,
                buttonType
            ),
            onError = AddDraftErrorHandler(
                this,
                "CreateDraftV02",
                addDraft
            )
        )
    }

    /**
     * Loads one draft by ID; the success handler receives the same draftId.
     */
    fun executeResumeDraft(draftId: String) {
        /* Initialize input parameter */
        val sessionId = user.token.result?.sessionId ?: ""         //Initialize session ID
        val leadID: String
        leadID = if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-")) else StringHelper.appendLeadId(user, StringBuilder("Android-"))

        crashlytics.log("New request to GetDraftByIDV02")
        getDraftByIDUseCase.execute(
            "Bearer " + sessionId, "GetDraftByIDV02", leadID, draftId,
            onSuccess = GetDraftResponseHandler(this, draftId),
            onError = GetDraftErrorHandler(this, "GetDraftByIDV02", draftId)
        )
    }

    private fun executeSendDraftRequest() {
        val sessionId = user.token.result?.sessionId ?: ""
        // Always uses appendUserId, whatever leadId holds, unlike the other requests.
        val leadID: String = StringHelper.appendUserId(user, StringBuilder("Android-"))

        crashlytics.log("New request to SendingV02")
        val sendDraft = SendDraft(
            SendDraftHeader(
                "",
                "",
                "",
                sessionId,
                sessionId
            ),
            SendDraftBody(
                SendDraftBodyRequest(
                    "APP",
                    "v02",
                    ""
                ),
                SendDraftBodyOrder("", "", ""),
                SendDraftBodyCustomer("", "", "", ""),
                SendDraftBodyDraft(
                verifyTensionRequest.draftID!!,
                "",
                "",
                ""
            ))
        )
        sendDraftUseCase.execute(
            "Bearer " + sessionId, leadID, "SendingV02",
            sendDraft,
            onSuccess = SendDraftResponseHandler(this),
            onError = SendDraftErrorHandler(
                this,
                "SendingV02",
                sendDraft
            )
        )
    }

    /**
     * Updates an existing draft; buttonType is passed to the success handler.
     */
    fun executeUpdateDraftRequest(draftId: String?, buttonType: String?) {
        val sessionId = user.token.result?.sessionId ?: ""         //Initialize session ID
        val leadID: String
        leadID = if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-")) else StringHelper.appendLeadId(user, StringBuilder("Android-"))

        crashlytics.log("New request to UpdateDraftV02 for ID $draftId")
        val updateDraft = UpdateDraft(
            "v02", UpdateDraftBody(
                draftID = draftId,
                pod = verifyTensionRequest.pod,
                address = verifyTensionRequest.address,
                emailAddress = user.data.contactData?.email,
                channel = "APP",
                note = verifyTensionRequest.notes,
                status = verifyTensionRequest.status,
                lastModifiedDate = verifyTensionRequest.lastModifiedDate,
                technicalReference = verifyTensionRequest.reference,
                customerPresence = verifyTensionRequest.switchCustomerPresence,
                checkAcknowledgement = verifyTensionRequest.cbChecked,
                cellulareTecnico = verifyTensionRequest.telephoneReference
            )
        )
        updateDraftUseCase.execute(
            "Bearer " + sessionId, leadID, "UpdateDraftV02", updateDraft,
            onSuccess = UpdateDraftResponseHandler(this, buttonType),
            onError = UpdateDraftErrorHandler(
                this,
                "UpdateDraftV02",
                updateDraft
            )
        )
    }

    /**
     * Runs the eligibility check for the current POD; buttonType is passed to the success handler.
     */
    private fun executeVerifyPOD(buttonType: String) {
        /* Initialize input parameter */
        val sessionId = user.token.result?.sessionId ?: ""         //Initialize session ID
        val leadID: String
        leadID = if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-")) else StringHelper.appendLeadId(user, StringBuilder("Android-"))

        crashlytics.log("New request to CheckEligibilityV02")
        val checkTalvelio = CheckTalvelio(
            "v02", CheckTalvelioBody(
                pod = verifyTensionRequest.pod,
                emailAddress = user.data.contactData?.email
            )
        )
        checkTalvelioUseCase.execute(
            "Bearer " + sessionId, leadID, "CheckEligibilityV02",
            checkTalvelio,
            onSuccess = PodInfoResponseHandler(this,buttonType),
            onError = CheckTalvelioErrorHandler(
                this,
                "CheckEligibilityV02",
                checkTalvelio
            )
        )
    }

    /**
     * Sends the same SearchPodV02 payload as onCompilationHelpPress and onResumeDraftClick; only
     * the handlers differ.
     */
    override fun checkPrecompiledPOD() {
        /* Initialize input parameter */
        val sessionId = user.token.result?.sessionId ?: ""         //Initialize session ID
        val leadID: String
        leadID = if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-")) else StringHelper.appendLeadId(user, StringBuilder("Android-"))

        crashlytics.log("New request to SearchPodV02")
        val compilationHelp = CompilationHelp(
            reqType = "v02",
            compilationHelpBody = SupplyPointBody(
                user.data.contactData?.email
            )
        )
        compilationHelpUseCase.execute(
            "Bearer " + sessionId, leadID, "SearchPodV02", compilationHelp,
            onSuccess = PrecompiledPodResponseHandler(this),
            onError = PrecompiledPodErrorHandler(
                this,
                "SearchPodV02",
                compilationHelp
            )
        )
    }

    override fun getDrafts() {
        view.showLoading()

        /* Initialize input parameter */
        val sessionId = user.token.result?.sessionId ?: ""         //Initialize session ID
        val leadID: String
        leadID = if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-")) else StringHelper.appendLeadId(user, StringBuilder("Android-"))

        crashlytics.log("New request to GetAllDraftV02")
        getDraftListUseCase.execute(
            "Bearer " + sessionId, "GetAllDraftV02", leadID,  "v02", null,
            onSuccess = DraftListResponseHandler(this),
            onError = RequestErrorHandler(this, "GetAllDraftV02", "v02")
        )
    }

    /**
     * Order matters: the filter is recreated first so the POD can be copied into it, and the
     * request is merged before loading starts.
     */
    override fun onCompilationHelpPress(verifyTensionRequest: VerifyTensionRequest) {
        onNewCompilationHelpFilter()
        setRequestFields(verifyTensionRequest)
        view.showLoading()
        compilationHelpFilter.pod=verifyTensionRequest.pod
        /* Initialize input parameter */
        val sessionId = user.token.result?.sessionId ?: ""         //Initialize session ID
        val leadID: String
        leadID = if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-")) else StringHelper.appendLeadId(user, StringBuilder("Android-"))

        crashlytics.log("New request to SearchPodV02")
        val compilationHelp = CompilationHelp(
            reqType = "v02",
            compilationHelpBody = SupplyPointBody(
                user.data.contactData?.email
            )
        )
        compilationHelpUseCase.execute(
            "Bearer " + sessionId, leadID, "SearchPodV02", compilationHelp,
            onSuccess = PodSearchResponseHandler(this),
            onError = CompilationHelpErrorHandler(
                this,
                "SearchPodV02",
                compilationHelp
            )
        )
    }

    /**
     * The draft's lastModifiedDate goes along with its ID in both the request and the error
     * handler.
     */
    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        view.showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val leadID: String
        leadID = if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-")) else StringHelper.appendLeadId(user, StringBuilder("Android-"))

        crashlytics.log("New request to DeleteDraftV02 for ID $draftID")
        deleteDraftUseCase.execute(
            "Bearer " + sessionId, leadID, "DeleteDraftV02", draftID, lastModifiedDate,
            onSuccess = DraftResponseHandler(this),
            onError = ResumeDraftErrorHandler(
                this,
                "DeleteDraftV02",
                draftID,
                lastModifiedDate
            )
        )
    }

    /**
     * Resuming starts with a POD search; the draft ID travels to both handlers.
     */
    override fun onResumeDraftClick(draftID: String) {
        view.showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val leadID: String
        leadID = if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-")) else StringHelper.appendLeadId(user, StringBuilder("Android-"))

        crashlytics.log("New request to SearchPodV02")
        val compilationHelp = CompilationHelp(
            reqType = "v02",
            compilationHelpBody = SupplyPointBody(
                user.data.contactData?.email
            )
        )
        compilationHelpUseCase.execute(
            "Bearer " + sessionId, leadID, "SearchPodV02", compilationHelp,
            onSuccess = PodsResponseHandler(this, draftID),
            onError = ExecuteResumeDraftErrorHandler(
                this,
                "SearchPodV02",
                compilationHelp,
                draftID = draftID
            )
        )
    }

    /**
     * Routes a finished step by name. A null or unknown step does nothing, so any loading
     * indicator stays visible.
     */
    fun lastStep(step: String?) {
        when (step) {
            "goAheadFirstStep" -> {
                view.hideLoading()
                view.showSecondPage()
            }
            "goAheadSecondStep" -> {
                view.hideLoading()
                view.showThirdPage()
            }
            "save" -> {
                view.hideLoading()
                // Positive goes to Home, negative to the draft list; tapping outside or pressing
                // back dismisses it.
                PopupDialogUtils.showPopup(
                    context,
                    title = "Bozza salvata",
                    msg = "Abbiamo salvato la tua comunicazione in bozza.\nPuoi proseguire la compilazione o eliminarla cliccando su \u201cLista bozze\u201d.",
                    negativeText = "Lista bozze",
                    acceptText = "Home",
                    showAccept = true,
                    showNegative = true,
                    acceptedListener = VerifyTensionAcceptListener(this),
                    cancelable = true,
                    negativeListener = VerifyTensionNegativeListener(this)

                )
            }
            "send" -> {
                // Loading is not hidden here; the send handlers take over from this point.
                executeSendDraftRequest()
            }
        }
    }
    /**
     * Sets the single-POD flag before the first page is shown, so the page can read it.
     */
    fun onPrecompiledPODOK(onePod : Boolean){
        view.setOnePOD(onePod)
        view.showFirstPage(null)

    }

    override fun destroy() {
        // Each use case is cleared after the base presenter, so pending requests are released
        // together with it.
        super.destroy()
        getCurrentUserUseCase.clear()
        getDraftListUseCase.clear()
        getDraftByIDUseCase.clear()
        addDraftUseCase.clear()
        updateDraftUseCase.clear()
        deleteDraftUseCase.clear()
        sendDraftUseCase.clear()
        compilationHelpUseCase.clear()
        checkTalvelioUseCase.clear()
    }

    override fun getRequestObject() : VerifyTensionRequest{
        return verifyTensionRequest
    }

    override fun onNewCompilationHelpFilter(){
        compilationHelpFilter= CompilationHelpFilter()
    }

    /**
     * Clears every field except status, which goes back to "Inizializzata". setRequestFields
     * cannot clear fields, so this is the only way to reset them.
     */
    override fun onNewRequestButtonPress() {
        verifyTensionRequest.draftID= null
        verifyTensionRequest.pod= null
        verifyTensionRequest.address= null
        verifyTensionRequest.cbChecked= null
        verifyTensionRequest.reference= null
        verifyTensionRequest.telephoneReference= null
        verifyTensionRequest.switchCustomerPresence= null
        verifyTensionRequest.notes= null
        verifyTensionRequest.status= "Inizializzata"
        verifyTensionRequest.sendDate= null
        verifyTensionRequest.lastModifiedDate= null
    }

    /**
     * The start step is carried to the handler that runs once the user is loaded.
     */
    override fun onViewStartReady(startStep : String?) {

        getCurrentUserUseCase.execute(
            UserLoadedHandler(this, startStep),
            GenericErrorAction(this),
            NetworkErrorHandler(this)
        )
    }
    /**
     * Merge rule: only non-null incoming values overwrite; a null never clears an existing field.
     */
    override fun setInfoCompilationHelpFilterFields(compilationHelpFilter: CompilationHelpFilter){

        if(compilationHelpFilter.pod!=null){
            this.compilationHelpFilter.pod=compilationHelpFilter.pod
        }
        if(compilationHelpFilter.orderID!=null){
            this.compilationHelpFilter.orderID=compilationHelpFilter.orderID
        }
        if(compilationHelpFilter.startDate!=null){
            this.compilationHelpFilter.startDate=compilationHelpFilter.startDate
        }
        if(compilationHelpFilter.endDate!=null){
            this.compilationHelpFilter.endDate=compilationHelpFilter.endDate
        }
        if(compilationHelpFilter.province!=null){
            this.compilationHelpFilter.province=compilationHelpFilter.province
        }
        if(compilationHelpFilter.common!=null){
            this.compilationHelpFilter.common=compilationHelpFilter.common
        }
        if(compilationHelpFilter.CAP!=null){
            this.compilationHelpFilter.CAP=compilationHelpFilter.CAP
        }
        if(compilationHelpFilter.tensionTypology!=null){
            this.compilationHelpFilter.tensionTypology=compilationHelpFilter.tensionTypology
        }
        if(compilationHelpFilter.requestTypology!=null){
            this.compilationHelpFilter.requestTypology=compilationHelpFilter.requestTypology
        }
    }
    /**
     * Merge rule: only non-null incoming values overwrite, so a field cannot be reset to null
     * through here.
     */
    override fun setRequestFields(verifyTensionRequestFields: VerifyTensionRequest) {
        if(verifyTensionRequestFields.draftID!=null){
            verifyTensionRequest.draftID= verifyTensionRequestFields.draftID
        }
        if(verifyTensionRequestFields.pod!=null){
            verifyTensionRequest.pod= verifyTensionRequestFields.pod
        }
        if(verifyTensionRequestFields.address!=null){
            verifyTensionRequest.address= verifyTensionRequestFields.address
        }
        if(verifyTensionRequestFields.cbChecked!=null){
            verifyTensionRequest.cbChecked= verifyTensionRequestFields.cbChecked
        }
        if(verifyTensionRequestFields.reference!=null){
            verifyTensionRequest.reference= verifyTensionRequestFields.reference
        }
        if(verifyTensionRequestFields.telephoneReference!=null){
            verifyTensionRequest.telephoneReference= verifyTensionRequestFields.telephoneReference
        }
        if(verifyTensionRequestFields.switchCustomerPresence!=null){
            verifyTensionRequest.switchCustomerPresence= verifyTensionRequestFields.switchCustomerPresence
        }
        if(verifyTensionRequestFields.notes!=null){
            verifyTensionRequest.notes= verifyTensionRequestFields.notes
        }
        if(verifyTensionRequestFields.status!=null){
            verifyTensionRequest.status= verifyTensionRequestFields.status
        }
        if(verifyTensionRequestFields.sendDate!=null){
            verifyTensionRequest.sendDate= verifyTensionRequestFields.sendDate
        }
        if(verifyTensionRequestFields.lastModifiedDate!=null){
            verifyTensionRequest.lastModifiedDate=verifyTensionRequestFields.lastModifiedDate
        }

    }
    /**
     * The view's values are merged before branching, so each request below sends the merged state.
     */
    override fun startAlgorithm(buttonType: String, requestToSave: VerifyTensionRequest) {
        setRequestFields(requestToSave)
        view.showLoading()
        when (buttonType) {
            "goAheadSecondStep" -> {
                // Throws if no draft ID has been merged, so this step needs an existing draft.
                executeUpdateDraftRequest(verifyTensionRequest.draftID!!, buttonType)
            }
            "send" -> {
                lastStep(buttonType)
            }
            else -> {
                // Every other button type, including the first step and "save", goes through the
                // eligibility check first.
                executeVerifyPOD(buttonType)
            }
        }

    }



}
