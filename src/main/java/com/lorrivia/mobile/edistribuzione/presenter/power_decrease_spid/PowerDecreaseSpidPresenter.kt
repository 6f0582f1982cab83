/*
 * Holds two presenters of the SPID power-decrease flow. PowerDecreaseSpidPresenter checks through
 * GET_PROFILE that the user has a SPID code. It then either starts the signAndSend algorithm or
 * fetches a PdfPreMC1 document for an existing draft. PowerDecreaseSPIDPresenterImpl owns the
 * flow's shared state: the user, the category, the compilation-help filter and one mutable
 * PowerDecreaseSPIDRequest. It issues the draft list, create, update, delete, resume, eligibility
 * and send calls, each with a response handler and an error handler built around this presenter.
 * The shared fields are lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import base.BasePresenter
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.GetUserDataRequest
import app.model.StringHelper
import app.model.User
import app.crashlytics.CrashlyticsProvider
import model.CityItem
import G.PdfUrlInteractor
import persistence.Persistence
import com.google.firebase.ktx.Firebase
import retrofit2.HttpException
import app.view2.SpidAlgorithmView
import app.usecase.UserDataInteractor
import app.usecase2.GetCurrentUserUseCase
import app.talvelio.CheckTalvelioUseCase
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
import app.model.SupplyPointBody
import app.model.UpdateDraft
import app.model.UpdateDraftBody
import app.view2.CompilationHelpView

/**
 * Second-page presenter whose only state is the Crashlytics handle and the two interactors it
 * clears in destroy.
 */
class PowerDecreaseSpidPresenter(
    view: SpidAlgorithmView,
    persistence: Persistence,
    private val getPDFUrlUseCase: PdfUrlInteractor,
    private val getUserDataUseCase: UserDataInteractor
) : BasePresenter<SpidAlgorithmView>(view, persistence, CityItem()), PowerDecreaseSPIDSecondPageFragmentPresenter {

    var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    // Get the URL for the document
    internal fun getPDFUrl(user: User, draftID: String) {
        val token = "Bearer " + (user.token.result?.sessionId ?: "")
        val appSource = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val serviceRequested = "mc1"
        // pdfTipology 1 is sent in the body along with the draft ID, whereas PdfReceiptPresenter
        // passes only the draft ID.
        val pdfTipology = 1
        val getPDFUrl = GetPdfUrlRequest(serviceRequested, GetPdfUrlBody(pdfTipology, draftID))
        StringHelper.logRequest("New request to PdfPreMC1 for ID ", draftID, crashlytics)
        getPDFUrlUseCase.execute(
            token,
            appSource,
            "PdfPreMC1",
            getPDFUrl,
            // onGetPdfUrlSuccess
            { response ->
                view.hideLoading()
                // Only errorCode "11" gets the dedicated PDF error. Every other code falls through
                // to the URL check, so the PDF opens whenever a non-empty URL comes back.
                if (response.errorCode == "11")
                    view.showErrorPDFResponse()
                else {
                    if (response.getPDFUrlResponseData?.url != null && response.getPDFUrlResponseData?.url != "") {
                        // Open the PDF
                        view.openPDF(response.getPDFUrlResponseData?.url!!)
                    } else {
                        // Show generic error
                        view.showGenericError()
                    }
                }

            },
            // onErrorAction
            { error ->
                crashlytics.setCustomKey("method_user", "PdfPreMC1")
                when (error) {
                    is HttpException -> {
                        val errorMessage = StringHelper.appendResponseCodeString(
                            error,
                            StringBuilder("Error code "),
                            " for request PdfPreMC1"
                        )
                        crashlytics.recordException(Exception(errorMessage))
                    }
                    else -> StringHelper.recordError("Error for request PdfPreMC1", crashlytics)
                }
                view.hideLoading()
                // A true result leaves the error to the token flow. Otherwise the generic error is
                // shown.
                val isErrorHandled = controlTokenFlow(error)
                if (isErrorHandled) {
                    return@execute
                } else {
                    view.showGenericError()
                }
            })
    }

    /**
     * Loading is shown here and is hidden on the error paths or later by getPDFUrl's callbacks. On
     * the signAndSend path it is not hidden in this class.
     */
    override fun checkSPIDFlag(user: User, draftID: String?) {
        view.showLoading()

        val token = "Bearer " + (user.token.result?.sessionId ?: "")
        val appSource = StringHelper.appendUserId(user, StringBuilder("Android-"))
        // The profile is requested by the user's email, with the same bearer token and app-source
        // ID scheme as the PDF call.
        val getUserData = GetUserDataRequest(user.email)
        crashlytics.log("New request to GET_PROFILE")
        // Success requires result "OK" and a non-empty spidCode. Anything else hides loading and
        // shows the SPID popup error.
        getUserDataUseCase.execute(token, appSource, getUserData,
            {  response ->
        if (response.result == "OK" && !response.spidCode.isNullOrEmpty()) {
            // A null or empty draftID starts the algorithm in the view with "signAndSend". An
            // existing draft has its PdfPreMC1 document fetched instead.
            if (draftID.isNullOrEmpty()) {
                view.startAlgorithm("signAndSend")
            } else {
                // Get the PDF document
                getPDFUrl(user,draftID)
            }
        } else {
            view.hideLoading()
            view.showSPIDPopupError()
        }
            } ,
        { original ->
                 crashlytics.setCustomKey("method_user", "GET_PROFILE")
            when (original) {
                 is HttpException -> {
                   val errorMessage = StringHelper.appendResponseCodeString(
                   original,
                   StringBuilder("Error code "),
                   " for request GET_PROFILE"
                   )
                   crashlytics.recordException(Exception(errorMessage))
                 }
                 else -> StringHelper.recordError("Error for request GET_PROFILE", crashlytics)
                }
            view.hideLoading()
            // Unlike the PDF calls, an unhandled profile error shows the SPID popup error rather
            // than the generic one.
            val isErrorHandled = controlTokenFlow(original)
            if (!isErrorHandled) {
                   view.showSPIDPopupError()
                     }
        })
    }

    override fun destroy() {
        super.destroy()
        getPDFUrlUseCase.clear()
        getUserDataUseCase.clear()
    }
}

/**
 * Keeps one SPID power-decrease session and runs its service calls. Each request passes this
 * presenter to a pair of handler objects, one for the response and one for the error. Members
 * marked internal, such as lastStep, executeAddDraftRequest and showPopupError, are callable from
 * anywhere in the module, including those handlers.
 */
class PowerDecreaseSPIDPresenterImpl(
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
) : BasePresenter<CompilationHelpView>(view,persistence, PresenterHelper2()), PowerDecreaseSPIDPresenter {

    override fun getCompilationHelpFilter(): CompilationHelpFilter = compilationHelpFilter
    /**
     * Must be created by onNewCompilationHelpFilter before getCompilationHelpFilter or
     * setInfoCompilationHelpFilterFields reads it.
     */
    internal lateinit var compilationHelpFilter: CompilationHelpFilter

    /**
     * Not assigned in this class. Its fields are changed in place by onNewRequestButtonPress and
     * setPowerDecreaseSPIDFields, and the create, update, eligibility and send requests read their
     * values from it.
     */
    internal lateinit var powerDecreaseSPIDRequest: PowerDecreaseSPIDRequest

    override fun getPowerDecreaseSPIDRequestObject(): PowerDecreaseSPIDRequest = powerDecreaseSPIDRequest

    /**
     * Every request reads the session ID from this user, and most also read its leadId and contact
     * email.
     */
    internal lateinit var user: User

    override fun getUser(): User = user

    /**
     * A missing contactData or email gives an empty string instead of null.
     */
    override fun getEmailFromFullUser(): String = user.data.contactData?.email ?: ""

    /**
     * Sent with the draft-list, create, update and eligibility requests, so it must be assigned
     * before any of them runs.
     */
    lateinit var category: String

    /**
     * viewStartId travels with UserLoadedHandler. Failures go to GenericErrorAction and
     * NetworkErrorHandler, both of which report to this presenter's view.
     */
    override fun onViewStartReady(viewStartId: Int) {
        getCurrentUserUseCase.execute(
            UserLoadedHandler(this, viewStartId),
            GenericErrorAction(this),
            NetworkErrorHandler(this)
        )
    }

    override fun onNewCompilationHelpFilter() {
        compilationHelpFilter =
            CompilationHelpFilter()
    }

    /**
     * Copies only the non-null fields of the argument into the current filter, so a field can be
     * overwritten here but never cleared back to null. For example, an argument with only pod set
     * leaves orderID and the dates as they were.
     */
    override fun setInfoCompilationHelpFilterFields(compilationHelpFilter: CompilationHelpFilter) {
        if(compilationHelpFilter.pod != null) {
            this.compilationHelpFilter.pod = compilationHelpFilter.pod
        }
        if(compilationHelpFilter.orderID != null) {
            this.compilationHelpFilter.orderID = compilationHelpFilter.orderID
        }
        if(compilationHelpFilter.startDate != null) {
            this.compilationHelpFilter.startDate = compilationHelpFilter.startDate
        }
        if(compilationHelpFilter.endDate != null) {
            this.compilationHelpFilter.endDate = compilationHelpFilter.endDate
        }
        if(compilationHelpFilter.province != null) {
            this.compilationHelpFilter.province = compilationHelpFilter.province
        }
        if(compilationHelpFilter.common != null) {
            this.compilationHelpFilter.common = compilationHelpFilter.common
        }
        if(compilationHelpFilter.CAP != null) {
            this.compilationHelpFilter.CAP = compilationHelpFilter.CAP
        }
        if(compilationHelpFilter.tensionTypology != null) {
            this.compilationHelpFilter.tensionTypology = compilationHelpFilter.tensionTypology
        }
        if(compilationHelpFilter.requestTypology != null) {
            this.compilationHelpFilter.requestTypology = compilationHelpFilter.requestTypology
        }
    }

    /**
     * Nulls every field that setPowerDecreaseSPIDFields can copy and sets status to
     * "Inizializzata", leaving the shared object as a fresh request.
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
     * Assigned in init, so it is set before any method of this class can log to it.
     */
    init { crashlytics = CrashlyticsProvider.getCrashlytics(Firebase) }

    /**
     * Asks aiutoCompilazioneMC1 for the supply points tied to the user's contact email.
     * PodListResponseHandler gets the result, and RequestErrorLogger gets any failure together
     * with the request body.
     */
    override fun checkPrecompiledPOD() {
        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationServiceToken = "Bearer $sessionId"
        // An empty leadId builds the app-source ID from the user ID, and any other leadId builds
        // it from the lead ID. The same choice recurs in every request below except the send.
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
     * Loading stays visible until DraftListResponseHandler or RequestErrorGoHomeHandler responds.
     * Here the service name comes before userID, unlike most of the other calls.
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
     * Non-null fields of requestToSave are merged first, so every later step reads the merged
     * state. signAndSend skips the eligibility check and sends the stored draft straight away. Any
     * other button type goes through executeVerifyPOD, which carries the type along.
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
     * Starts from a fresh filter, so values from an earlier search are dropped before the request
     * fields are merged.
     */
    override fun onCompilationHelpPress(powerDecreaseSPIDRequest: PowerDecreaseSPIDRequest) {
        onNewCompilationHelpFilter()
        setPowerDecreaseSPIDFields(powerDecreaseSPIDRequest)
        getView().showLoading()

        // The parameter shadows the property of the same name, so this pod comes from the
        // argument, not the merged request.
        compilationHelpFilter.pod = powerDecreaseSPIDRequest.pod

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

        // This uses the same compilation-help service as checkPrecompiledPOD, but under the name
        // SearchPodMC1 and with its own handlers.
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
     * draftID and lastModifiedDate are both sent with the delete. A success goes to
     * NewRequestResponseHandler, and a failure goes to DraftUpdateErrorHandler with the same two
     * values.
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
     * Resuming first repeats the aiutoCompilazioneMC1 supply-point lookup. PodCheckResumeHandler
     * and ResumeDraftErrorHandler both keep the draftID, which executeResumeDraft takes to load
     * the draft.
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
     * Builds the create body from the stored request, the category and the user's contact email,
     * with channel fixed to "APP". buttonType goes to DraftSavedHandler with the response.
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
            category = category,
            channel = "APP",
            powerNeed = powerDecreaseSPIDRequest.requestPower,
            liftPeople = powerDecreaseSPIDRequest.switchLiftPeople,
            connectionContributionLossFlag = powerDecreaseSPIDRequest.connectionContributionLossFlag,
            technicalReference = powerDecreaseSPIDRequest.reference,
            cellulareTecnico = powerDecreaseSPIDRequest.telephoneReference,
            customerPresence = powerDecreaseSPIDRequest.switchCustomerPresence,
            note = powerDecreaseSPIDRequest.notes,
            status = powerDecreaseSPIDRequest.status,
            emailAddress = user.data.contactData?.email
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

    /**
     * Loads one draft by ID. Here the service name precedes userID, as in getDrafts, and
     * DraftLoadedHandler receives the draftID with the response.
     */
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
     * Unlike the other calls, the app-source ID always comes from the user ID, even when leadId is
     * set. The session ID fills both accessToken and sessionID in the header.
     */
    private fun executeSendDraftRequest() {
        val sessionId = user.token.result?.sessionId ?: ""
        val userID = StringHelper.appendUserId(user, java.lang.StringBuilder("Android-"))

        crashlytics.log("New request to SendingMC1")

        // The header's user, contact and account IDs are sent as empty strings, as are the order
        // and customer fields and three of the four draft fields below.
        val header = SendDraftHeader(
            userID = "",
            contactID = "",
            accountID = "",
            accessToken = sessionId,
            sessionID = sessionId
        )

        val request = SendDraftBodyRequest(
            "APP",
            "mc1",
            ""
        )

        val order = SendDraftBodyOrder(
            "",
            "",
            ""
        )

        val customer = SendDraftBodyCustomer(
            "",
            "",
            "",
            ""
        )

        // draftID!! throws NullPointerException when no draft ID is stored, so draftID must be set
        // before signAndSend reaches this point.
        val draft = SendDraftBodyDraft(
            powerDecreaseSPIDRequest.draftID!!,
            "",
            "",
            ""
        )

        val body = SendDraftBody(
            sendDraftBodyRequest = request,
            sendDraftBodyOrder = order,
            sendDraftBodyCustomer = customer,
            sendDraftBodyDraft = draft
        )

        val sendDraft = SendDraft(
            sendDraftHeader = header,
            sendDraftBody = body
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
     * Mirrors the create body but adds the draftId argument and the stored lastModifiedDate.
     * action is passed to ServiceErrorHandler, which sits in the success-handler slot.
     */
    internal fun executeUpdateDraftRequest(draftId: String, action: String) {
        val sessionId = user.token.result?.sessionId ?: ""

        val authorizationServiceToken = "Bearer $sessionId"
        val userID = if (user.leadId == "") StringHelper.appendUserId(user, java.lang.StringBuilder("Android-"))
        else StringHelper.appendLeadId(user, java.lang.StringBuilder("Android-"))

        crashlytics.log("New request to UpdateDraftMC1 for ID $draftId")

        val body = UpdateDraftBody(
            draftID = draftId,
            category = category,
            pod = powerDecreaseSPIDRequest.pod,
            address = powerDecreaseSPIDRequest.address,
            powerNeed = powerDecreaseSPIDRequest.requestPower,
            liftPeople = powerDecreaseSPIDRequest.switchLiftPeople,
            connectionContributionLossFlag = powerDecreaseSPIDRequest.connectionContributionLossFlag,
            technicalReference = powerDecreaseSPIDRequest.reference,
            cellulareTecnico = powerDecreaseSPIDRequest.telephoneReference,
            customerPresence = powerDecreaseSPIDRequest.switchCustomerPresence,
            note = powerDecreaseSPIDRequest.notes,
            status = powerDecreaseSPIDRequest.status,
            emailAddress = user.data.contactData?.email,
            channel = "APP",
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
     * Checks eligibility of the stored pod and requested power for the category and the user's
     * email. AddressResponseHandler carries buttonType with the result.
     */
    private fun executeVerifyPOD(buttonType: String){
        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationServiceToken = "Bearer $sessionId"
        val userID = if (user.leadId == "") StringHelper.appendUserId(user, java.lang.StringBuilder("Android-"))
        else StringHelper.appendLeadId(user, java.lang.StringBuilder("Android-"))

        crashlytics.log("New request to CheckEligibilityMC1")
        val checkTalvelio = CheckTalvelio(
            "mc1",
            CheckTalvelioBody(
                pod = powerDecreaseSPIDRequest.pod,
                emailAddress = user.data.contactData?.email,
                requestPower = powerDecreaseSPIDRequest.requestPower,
                category = category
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
     * "save" hides loading and shows a popup whose accept button opens the drafts list
     * (AcceptDraftsListener) and whose negative button goes home (NegativeHomeListener). "goAhead"
     * hides loading and opens the second page. "signAndSend" leaves loading visible while the send
     * request runs. Any other value does nothing, so loading stays as it was.
     */
    internal fun lastStep(buttonType: String){
        when (buttonType) {
            "save" -> {
                getView().hideLoading()
                PopupDialogUtils.showPopup(context, false,
                    "Bozza salvata",
                    "Abbiamo salvato la tua comunicazione in bozza.\nPuoi proseguire la compilazione o eliminarla cliccando su \u201cLista bozze\u201d.",
                    "Lista bozze", "Home",
                    showAccept = true,
                    showNegative = true,
                    acceptedListener = AcceptDraftsListener(this), negativeListener = NegativeHomeListener(this))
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
     * onePod is forwarded to the view before the first page is shown.
     */
    internal fun onPrecompiledPODOK(onePod: Boolean) {
        getView().setOnePOD(onePod)
        getView().showFirstPage()
    }

    /**
     * Hides loading before showing the message, so a caller needs only this one call to end a
     * request with an error.
     */
    internal fun showPopupError(message: String) {
        getView().hideLoading()
        getView().showError(message)
    }

    /**
     * Copies only non-null fields, so a null in the argument never clears a stored value. For
     * example, an argument with only requestPower set changes requestPower and nothing else.
     * onNewRequestButtonPress is the method that resets fields to null.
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
     * After the base teardown, every use case passed to the constructor is cleared.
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
