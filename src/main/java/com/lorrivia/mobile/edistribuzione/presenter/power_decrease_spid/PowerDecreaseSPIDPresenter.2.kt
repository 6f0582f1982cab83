package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.usecase2.GetCurrentUserUseCase
import talvelio.CheckTalvelioUseCase
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseSPIDRequest
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.usecase.CompilationHelpUseCase
import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import helper.PresenterHelper2
import app.model.AddDraft
import app.model.AddDraftBody
import models.CheckAdmissibility
import app.model.CheckTalvelioBody
import app.model.CompilationHelp
import app.model.SendDraft
import models.SendDraftBody
import app.model.SendDraftBodyCustomer
import app.model.SendDraftBodyDraft
import app.model.SendDraftBodyOrder
import app.model.SendDraftBodyRequest
import app.model.SendDraftHeader
import app.model.StringHelper
import app.model.SupplyPointBody
import app.model.UpdateDraft
import models.UpdateDraftBody
import app.model.User
import com.google.firebase.ktx.Firebase as CrashlyticsInstance
import persistence.Persistence
import app.crashlytics.CrashlyticsProvider
import app.view2.CompilationHelpView

class PowerDecreaseSPIDPresenter(
    view: CompilationHelpView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getDraftListUseCase: DraftListInteractor,
    private val deleteDraftUseCase: DeleteDraftUseCase,
    private val addDraftUseCase: AddDraftUseCase,
    private val getDraftByIDUseCase: DraftByIdInteractor,
    private val updateDraftUseCase: UpdateDraftInteractor,
    private val sendDraftUseCase: SendDraftInteractor,
    private val compilationHelpUseCase: CompilationHelpUseCase,
    private val checkTalvelioUseCase: CheckTalvelioUseCase
) : BasePresenter<CompilationHelpView>(view,persistence, PresenterHelper2()), PowerDecreaseRequestView {

    override val compilationHelpFilter: CompilationHelpFilter
            get() = _compilationHelpFilter
    /**
     * Assigned only by onNewCompilationHelpFilter. Reading compilationHelpFilter before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var _compilationHelpFilter: CompilationHelpFilter

    /**
     * Must be assigned before onNewRequestButtonPress, setPowerDecreaseSPIDFields or any draft
     * request runs. All of them read or write it, and reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var powerDecreaseSPIDRequest: PowerDecreaseSPIDRequest

    override val powerDecreaseSPIDRequestObject: PowerDecreaseSPIDRequest
        get() = powerDecreaseSPIDRequest

    /**
     * Every request method reads user for the token, user id and email, so it must be set before
     * any of them runs.
     */
    override lateinit var user: User

    /**
     * Empty string when the user has no contact data or the email is null.
     */
    override val emailFromFullUser: String
        get() =  user.data.contactData?.email ?: ""

    /**
     * Sent as entity with the draft list, create, update and eligibility requests. It must be set
     * before any of them, or reading it throws.
     */
    lateinit var category: String

    /**
     * Loads the current user. viewStartId is carried to UserLoadedHandler.
     */
    override fun onViewStartReady(viewStartId: Int) {
        getCurrentUserUseCase.execute(
            UserLoadedHandler(this, viewStartId),
            GenericErrorAction(this),
            NetworkErrorHandler(this)
        )
    }

    override fun onNewCompilationHelpFilter() {
        _compilationHelpFilter =
            CompilationHelpFilter()
    }

    /**
     * Only non-null fields are copied onto the current filter; nulls leave the existing values as
     * they are. onNewCompilationHelpFilter must have run first, or the lateinit filter throws.
     */
    override fun setInfoCompilationHelpFilterFields(compilationHelpFilter: CompilationHelpFilter) {
        if(compilationHelpFilter.pod != null) {
            _compilationHelpFilter.pod = compilationHelpFilter.pod
        }
        if(compilationHelpFilter.orderID != null) {
            _compilationHelpFilter.orderID = compilationHelpFilter.orderID
        }
        if(compilationHelpFilter.startDate != null) {
            _compilationHelpFilter.startDate = compilationHelpFilter.startDate
        }
        if(compilationHelpFilter.endDate != null) {
            _compilationHelpFilter.endDate = compilationHelpFilter.endDate
        }
        if(compilationHelpFilter.province != null) {
            _compilationHelpFilter.province = compilationHelpFilter.province
        }
        if(compilationHelpFilter.common != null) {
            _compilationHelpFilter.common = compilationHelpFilter.common
        }
        if(compilationHelpFilter.CAP != null) {
            _compilationHelpFilter.CAP = compilationHelpFilter.CAP
        }
        if(compilationHelpFilter.tensionTypology != null) {
            _compilationHelpFilter.tensionTypology = compilationHelpFilter.tensionTypology
        }
        if(compilationHelpFilter.requestTypology != null) {
            _compilationHelpFilter.requestTypology = compilationHelpFilter.requestTypology
        }
    }

    /**
     * This is the only place that clears the stored request. Every field goes back to null and
     * status restarts at "Inizializzata", so a later save creates a new draft instead of reusing
     * an old draftID.
     */
    override fun onNewRequestButtonPress() {
        powerDecreaseSPIDRequest.draftID = null
        powerDecreaseSPIDRequest.pod = null
        powerDecreaseSPIDRequest.address = null
        powerDecreaseSPIDRequest.requestPower = null
        powerDecreaseSPIDRequest.switchLiftPeople = null
        powerDecreaseSPIDRequest.connectionContributionLossFlag = null
        powerDecreaseSPIDRequest.reference = null
        powerDecreaseSPIDRequest.telephoneReference = null
        powerDecreaseSPIDRequest.switchCustomerPresence = null
        powerDecreaseSPIDRequest.notes = null
        powerDecreaseSPIDRequest.status = "Inizializzata"
        powerDecreaseSPIDRequest.sendDate = null
        powerDecreaseSPIDRequest.lastModifiedDate = null
    }

    lateinit var crashlytics: FirebaseCrashlytics

    /**
     * Obtained once at construction and used for the request breadcrumbs logged below.
     */
    init { crashlytics = CrashlyticsProvider.getCrashlytics(CrashlyticsInstance) }

    override fun checkPrecompiledPOD() {
        // With no token result or session id, the header is sent as "Bearer " followed by an empty
        // token rather than failing here.
        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationServiceToken = "Bearer $sessionId"
        // Only an exactly empty leadId selects the user-id form. Any other value selects the
        // lead-id form. Both start from the prefix "Android-".
        val userID = if (user.leadId == "") { StringHelper.appendUserId(user, java.lang.StringBuilder("Android-")) }
        else { StringHelper.appendLeadId(user, java.lang.StringBuilder("Android-")) }

        crashlytics.log("New request to aiutoCompilazioneMC1")
        val userEmail = user.data.contactData?.email
        val supplyPointBody = SupplyPointBody(userEmail)
        val compilationHelpVar = CompilationHelp(
            "mc1", supplyPointBody
        )

        compilationHelpUseCase.execute(
            authorizationServiceToken,
            userID,
            "aiutoCompilazioneMC1",
            compilationHelpVar,
            PodListResponseHandler(this),
            RequestErrorLogger(this, "aiutoCompilazioneMC1", compilationHelpVar)
        )
    }

    /**
     * The loading indicator is shown before the request, and the list is filtered by the "mc1"
     * macro type and category.
     */
    override fun getDrafts() {
        getView().showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationServiceToken = "Bearer $sessionId"
        val userID = if (user.leadId == "") { StringHelper.appendUserId(user, java.lang.StringBuilder("Android-")) }
        else { StringHelper.appendLeadId(user, java.lang.StringBuilder("Android-")) }

        crashlytics.log("New request to GetAllDraftMC1")
        getDraftListUseCase.execute(
            authorizationServiceToken,
            "GetAllDraftMC1",
            userID,
            "mc1",
            category,
            DraftListResponseHandler(this),
            RequestErrorGoHomeHandler(this, "GetAllDraftMC1", "mc1")
        )

    }

    /**
     * The form values are merged first, so the steps below read the latest input. "signAndSend"
     * goes straight to sending without the eligibility check. Every other button type runs
     * CheckEligibilityMC1 first, and its handler receives buttonType.
     */
    override fun startAlgorithm(buttonType: String, requestToSave: PowerDecreaseSPIDRequest) {
        setPowerDecreaseSPIDFields(requestToSave)

        getView().showLoading()

        if(buttonType == "signAndSend"){
            lastStep(buttonType)
        } else {
            executeVerifyPOD(buttonType)
        }

    }

    /**
     * Starts from a fresh filter, which drops any pod, dates or location set earlier.
     */
    override fun onCompilationHelpPress(powerDecreaseSPIDRequest: PowerDecreaseSPIDRequest) {
        onNewCompilationHelpFilter()
        setPowerDecreaseSPIDFields(powerDecreaseSPIDRequest)
        getView().showLoading()

        // The pod comes from the argument, not the merged request. If the argument's pod is null,
        // the filter pod stays null even when a pod is already stored.
        _compilationHelpFilter.pod = powerDecreaseSPIDRequest.pod

        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationServiceToken = "Bearer $sessionId"
        val userID = if (user.leadId == "") { StringHelper.appendUserId(user, java.lang.StringBuilder("Android-")) }
        else { StringHelper.appendLeadId(user, java.lang.StringBuilder("Android-")) }

        crashlytics.log("New request to SearchPodMC1")

        val userEmail = user.data.contactData?.email
        val supplyPointBody = SupplyPointBody(userEmail)

        val compilationHelpVar = CompilationHelp(
            "mc1", supplyPointBody
        )

        compilationHelpUseCase.execute(
            authorizationServiceToken,
            userID,
            "SearchPodMC1",
            compilationHelpVar,
            CompilationHelpPodListHandler(this),
            CompilationHelpErrorHandler(this, "SearchPodMC1", compilationHelpVar)
        )
    }

    /**
     * The draft id and lastModifiedDate are passed to both the request and its error handler.
     */
    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        getView().showLoading()

        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationServiceToken = "Bearer $sessionId"
        val userID = if (user.leadId == "") { StringHelper.appendUserId(user, java.lang.StringBuilder("Android-")) }
        else { StringHelper.appendLeadId(user, java.lang.StringBuilder("Android-")) }
        StringHelper.logWithSuffix("New request to DeleteDraftMC1 for ID ", draftID, crashlytics)
        deleteDraftUseCase.execute(
            authorizationServiceToken,
            userID,
            "DeleteDraftMC1",
            draftID,
            lastModifiedDate,
            NewRequestResponseHandler(this),
            DraftUpdateErrorHandler(this, "DeleteDraftMC1", draftID, lastModifiedDate)
        )
    }

    /**
     * Resuming first requests the compilation-help pod list. The draft id is only handed to
     * PodCheckResumeHandler; the draft itself is not fetched here but by executeResumeDraft.
     */
    override fun onResumeDraftClick(draftID: String) {
        getView().showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationServiceToken = "Bearer $sessionId"
        val userID = if (user.leadId == "") { StringHelper.appendUserId(user, java.lang.StringBuilder("Android-")) }
        else { StringHelper.appendLeadId(user, java.lang.StringBuilder("Android-")) }

        crashlytics.log("New request to aiutoCompilazioneMC1")

        val userEmail = user.data.contactData?.email
        val supplyPointBody = SupplyPointBody(userEmail)
        val compilationHelpVar = CompilationHelp(
           "mc1", supplyPointBody
        )
        compilationHelpUseCase.execute(
            authorizationServiceToken,
            userID,
            "aiutoCompilazioneMC1",
            compilationHelpVar,
            PodCheckResumeHandler(this, draftID),
            ResumeDraftErrorHandler(
                this,
                "aiutoCompilazioneMC1",
                compilationHelpVar,
                draftID)
        )
    }

    /**
     * Creates a draft from the stored request. No draftID is sent. buttonType goes to
     * DraftSavedHandler so the follow-up depends on which button was pressed.
     */
    internal fun executeAddDraftRequest(buttonType: String){

        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationServiceToken = "Bearer $sessionId"
        val userID = if (user.leadId == "") StringHelper.appendUserId(user, java.lang.StringBuilder("Android-"))
        else StringHelper.appendLeadId(user, java.lang.StringBuilder("Android-"))

        crashlytics.log("New request to CreateDraftMC1")

        val body = AddDraftBody(
            pod = powerDecreaseSPIDRequest.pod,
            address = powerDecreaseSPIDRequest.address,
            entity = category,
            comeFrom = "APP",
            requestedPower = powerDecreaseSPIDRequest.requestPower,
            liftingHousemate = powerDecreaseSPIDRequest.switchLiftPeople,
            loseConnectionContribution = powerDecreaseSPIDRequest.connectionContributionLossFlag,
            referenceEdistribuzione = powerDecreaseSPIDRequest.reference,
            telephoneReferenceNumber = powerDecreaseSPIDRequest.telephoneReference,
            requestCustomerPresence = powerDecreaseSPIDRequest.switchCustomerPresence,
            notes = powerDecreaseSPIDRequest.notes,
            status = powerDecreaseSPIDRequest.status,
            requestor = user.data.contactData?.email
        )

        val addDraft = AddDraft(
            "mc1",
            body
        )

        addDraftUseCase.execute(
            authorizationServiceToken,
            userID,
            "CreateDraftMC1",
            addDraft,
            DraftSavedHandler(this,buttonType),
            AddDraftErrorHandler(this,"CreateDraftMC1",addDraft)
        )

    }

    internal fun executeResumeDraft(draftID: String){
        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationServiceToken = "Bearer $sessionId"
        val userID = if (user.leadId == "") StringHelper.appendUserId(user, java.lang.StringBuilder("Android-"))
        else StringHelper.appendLeadId(user, java.lang.StringBuilder("Android-"))

        crashlytics.log("New request to GetDraftByIDMC1")

        getDraftByIDUseCase.execute(
            authorizationServiceToken,
            "GetDraftByIDMC1",
            userID,
            draftID,
            DraftLoadedHandler(this, draftID),
            DraftByIdErrorHandler(this, "GetDraftByIDMC1", draftID)
        )
    }

    /**
     * Unlike every other request here, userID always uses appendUserId, even when leadId is set.
     * The session id is sent as both senderDetails and receiverID.
     */
    private fun executeSendDraftRequest() {
        val sessionId = user.token.result?.sessionId ?: ""
        val userID = StringHelper.appendUserId(user, java.lang.StringBuilder("Android-"))

        crashlytics.log("New request to SendingMC1")

        val header = SendDraftHeader(
            operationID = "",
            operationType = "",
            senderID = "",
            senderDetails = sessionId,
            receiverID = sessionId
        )

        val request = SendDraftBodyRequest(
            comeFrom = "APP",
            macroType = "mc1",
            typology = ""
        )

        val order = SendDraftBodyOrder(
            transmissionID = "",
            partyTransmissionID = "",
            partyRequestID = ""
        )

        val customer = SendDraftBodyCustomer(
            body = "",
            header = "",
            pod = "",
            transmissionIdentifier = ""
        )

        // The !! throws NullPointerException when no draftID is stored, for example after
        // onNewRequestButtonPress with no draft saved or resumed since.
        val draft = SendDraftBodyDraft(
            draftID = powerDecreaseSPIDRequest.draftID!!,
            email = "",
            orderManager = "",
            senderEmail = ""
        )

        val body = SendDraftBody(
            request = request,
            order = order,
            customer = customer,
            draft = draft
        )

        val sendDraft = SendDraft(
            header = header,
            body = body
        )

        sendDraftUseCase.execute(
            "Bearer $sessionId",
            userID,
            "SendingMC1",
            sendDraft,
            SendDraftResponseHandler(this),
            SendDraftErrorHandler(this, "SendingMC1", sendDraft)
        )
    }

    /**
     * Sends the stored request under draftId together with its lastModifiedDate. action is passed
     * to ServiceErrorHandler, which is registered as the success callback.
     */
    internal fun executeUpdateDraftRequest(draftId: String, action: String) {
        val sessionId = user.token.result?.sessionId ?: ""

        val authorizationServiceToken = "Bearer $sessionId"
        val userID = if (user.leadId == "") StringHelper.appendUserId(user, java.lang.StringBuilder("Android-"))
        else StringHelper.appendLeadId(user, java.lang.StringBuilder("Android-"))

        crashlytics.log("New request to UpdateDraftMC1 for ID $draftId")

        val body = UpdateDraftBody(
            draftID = draftId,
            entity = category,
            pod = powerDecreaseSPIDRequest.pod,
            address = powerDecreaseSPIDRequest.address,
            requestedPower = powerDecreaseSPIDRequest.requestPower,
            liftingHousemate = powerDecreaseSPIDRequest.switchLiftPeople,
            loseConnectionContribution = powerDecreaseSPIDRequest.connectionContributionLossFlag,
            referenceEdistribuzione = powerDecreaseSPIDRequest.reference,
            telephoneReferenceNumber = powerDecreaseSPIDRequest.telephoneReference,
            requestCustomerPresence = powerDecreaseSPIDRequest.switchCustomerPresence,
            notes = powerDecreaseSPIDRequest.notes,
            status = powerDecreaseSPIDRequest.status,
            requestor = user.data.contactData?.email,
            comeFrom = "APP",
            lastModifiedDate = powerDecreaseSPIDRequest.lastModifiedDate
        )

        val updateDraft = UpdateDraft(
            "mc1",
            body
        )

        updateDraftUseCase.execute(
            authorizationServiceToken,
            userID,
            "UpdateDraftMC1",
            updateDraft,
            ServiceErrorHandler(this, action),
            UpdateDraftErrorHandler(this,"UpdateDraftMC1",updateDraft)
        )
    }

    /**
     * Builds the eligibility request from the stored request, so setPowerDecreaseSPIDFields must
     * run before it. The pod is sent in the field named web.
     */
    private fun executeVerifyPOD(buttonType: String){
        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationServiceToken = "Bearer $sessionId"
        val userID = if (user.leadId == "") StringHelper.appendUserId(user, java.lang.StringBuilder("Android-"))
        else StringHelper.appendLeadId(user, java.lang.StringBuilder("Android-"))

        crashlytics.log("New request to CheckEligibilityMC1")
        val checkTalvelio = CheckAdmissibility(
            "mc1",
            CheckTalvelioBody(
                web = powerDecreaseSPIDRequest.pod,
                requestor = user.data.contactData!!.email,
                request = powerDecreaseSPIDRequest.requestPower,
                entity = category
            )
        )

        checkTalvelioUseCase.execute(
            authorizationServiceToken,
            userID,
            "CheckEligibilityMC1",
            checkTalvelio,
            AddressResponseHandler(this, buttonType),
            CheckTalvelioErrorHandler(this, "CheckEligibilityMC1", checkTalvelio)

        )


    }

    /**
     * Any button type other than these three does nothing and leaves the loading indicator on
     * screen. "signAndSend" also leaves it shown, because this method only starts the send.
     */
    internal fun lastStep(buttonType: String){
        when (buttonType) {
            "save" -> {
                getView().hideLoading()
                PopupDialogUtils.showPopup(context, false,
                    "Bozza salvata",
                    "Abbiamo salvato la tua comunicazione in bozza.\nPuoi proseguire la compilazione o eliminarla cliccando su \u201cLista bozze\u201d.",
                    "Lista bozze", "Home",
                    hasPositiveButton = true,
                    hasNegativeButton = true,
                    positiveAction = AcceptDraftsListener(this), negativeAction = NegativeHomeListener(this))
            }
            "goAhead" -> {
                getView().hideLoading()
                getView().openPowerDecreaseSPIDSecondPage()
            }
            "signAndSend" -> {
                executeSendDraftRequest()
            }
        }
    }

    /**
     * setOnePOD runs before showFirstPage so the first page is built knowing whether exactly one
     * POD exists.
     */
    internal fun onPrecompiledPODOK(onePod: Boolean) {
        getView().setOnePOD(onePod)
        getView().showFirstPage()
    }

    internal fun showPopupError(message: String) {
        getView().hideLoading()
        getView().showError(message)
    }

    /**
     * This is a merge, not a copy: only non-null fields overwrite the stored request. A null in
     * the argument keeps the stored value, so this method can never clear a field. Use
     * onNewRequestButtonPress for that.
     */
    override fun setPowerDecreaseSPIDFields(powerDecreaseSPIDRequestFields: PowerDecreaseSPIDRequest) {
        if(powerDecreaseSPIDRequestFields.draftID != null) {
            powerDecreaseSPIDRequest.draftID = powerDecreaseSPIDRequestFields.draftID
        }
        if(powerDecreaseSPIDRequestFields.pod != null) {
            powerDecreaseSPIDRequest.pod = powerDecreaseSPIDRequestFields.pod
        }
        if(powerDecreaseSPIDRequestFields.address != null) {
            powerDecreaseSPIDRequest.address = powerDecreaseSPIDRequestFields.address
        }
        if(powerDecreaseSPIDRequestFields.requestPower != null) {
            powerDecreaseSPIDRequest.requestPower = powerDecreaseSPIDRequestFields.requestPower
        }
        if (powerDecreaseSPIDRequestFields.switchLiftPeople != null) {
            powerDecreaseSPIDRequest.switchLiftPeople = powerDecreaseSPIDRequestFields.switchLiftPeople
        }
        if (powerDecreaseSPIDRequestFields.connectionContributionLossFlag != null) {
            powerDecreaseSPIDRequest.connectionContributionLossFlag = powerDecreaseSPIDRequestFields.connectionContributionLossFlag
        }
        if (powerDecreaseSPIDRequestFields.reference != null) {
            powerDecreaseSPIDRequest.reference = powerDecreaseSPIDRequestFields.reference
        }
        if (powerDecreaseSPIDRequestFields.telephoneReference != null) {
            powerDecreaseSPIDRequest.telephoneReference = powerDecreaseSPIDRequestFields.telephoneReference
        }
        if (powerDecreaseSPIDRequestFields.switchCustomerPresence != null) {
            powerDecreaseSPIDRequest.switchCustomerPresence = powerDecreaseSPIDRequestFields.switchCustomerPresence
        }
        if (powerDecreaseSPIDRequestFields.notes != null) {
            powerDecreaseSPIDRequest.notes = powerDecreaseSPIDRequestFields.notes
        }
        if (powerDecreaseSPIDRequestFields.status != null) {
            powerDecreaseSPIDRequest.status = powerDecreaseSPIDRequestFields.status
        }
        if (powerDecreaseSPIDRequestFields.sendDate != null) {
            powerDecreaseSPIDRequest.sendDate = powerDecreaseSPIDRequestFields.sendDate
        }
        if (powerDecreaseSPIDRequestFields.lastModifiedDate != null) {
            powerDecreaseSPIDRequest.lastModifiedDate = powerDecreaseSPIDRequestFields.lastModifiedDate
        }
    }

    /**
     * Runs the base cleanup, then clears all nine use cases this presenter owns.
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
    }
}
