package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.usecase2.GetCurrentUserUseCase
import app.talvelio.CheckTalvelioUseCase
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerIncreaseRequest
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.usecase.CompilationHelpUseCase
import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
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
import com.google.firebase.ktx.Firebase
import schedulers.PresenterSchedulers
import persistence.Persistence
import app.crashlytics.CrashlyticsProvider
import app.view2.PowerIncreaseView

/**
 * Presenter implementation for the Power Increase request form.
 * This presenter manages the lifecycle and business logic for handling draft operations,
 * compilation help requests, POD validation, and navigation within the Power Increase workflow.
 *
 * @param view [PowerIncreaseView] - The main view interface for the Power Increase request screen.
 * @param persistence [Persistence] - Persistence layer handed to the base presenter.
 * @param getCurrentUserUseCase [GetCurrentUserUseCase] - UseCase for fetching current user session information.
 * @param compilationHelpUseCase [CompilationHelpUseCase] - UseCase for the compilation help (POD search) requests.
 * @param checkTalvelioUseCase [CheckTalvelioUseCase] - UseCase for verifying POD's eligibility for Power Increase.
 * @param getDraftListUseCase [DraftListInteractor] - UseCase for fetching all drafts.
 * @param getDraftByIDUseCase [DraftByIdInteractor] - UseCase for fetching drafts by ID.
 * @param addDraftUseCase [AddDraftUseCase] - UseCase for saving a new draft on the server.
 * @param updateDraftUseCase [UpdateDraftInteractor] - UseCase for updating an existing draft on the server.
 * @param deleteDraftUseCase [DeleteDraftUseCase] - UseCase for deleting a draft from the server.
 * @param sendDraftUseCase [SendDraftInteractor] - UseCase for sending a draft to the server for processing.
 */
class PowerIncreasePresenterImpl(
    view: PowerIncreaseView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val compilationHelpUseCase: CompilationHelpUseCase,
    private val checkTalvelioUseCase: CheckTalvelioUseCase,
    private val getDraftListUseCase: DraftListInteractor,
    private val getDraftByIDUseCase: DraftByIdInteractor,
    private val addDraftUseCase: AddDraftUseCase,
    private val updateDraftUseCase: UpdateDraftInteractor,
    private val deleteDraftUseCase: DeleteDraftUseCase,
    private val sendDraftUseCase: SendDraftInteractor,
) : BasePresenter<PowerIncreaseView>(view, persistence, PresenterSchedulers()), PowerIncreasePresenter {

    /**
     * Filter used to store request parameters for filtering POD applicable for power increase.
     */
    @get:JvmName("currentCompilationHelpFilter")
    lateinit var compilationHelpFilter: CompilationHelpFilter

    override fun getCompilationHelpFilter(): CompilationHelpFilter = compilationHelpFilter

    /**
     * Request Object that contains all fields for Power Increase workflow.
     */
    internal lateinit var powerIncreaseRequest: PowerIncreaseRequest

    /**
     * Global read-only property that holds the current user's information.
     */
    @get:JvmName("currentUser")
    var user: User = User()

    override fun getUser(): User = user

    /**
     * Global property that defines the crashlytics property of the app.
     */
    internal val crashlytics: FirebaseCrashlytics =
        CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * Returns the currently associated [PowerIncreaseRequest] object.
     */
    override fun getRequestObject(): PowerIncreaseRequest {
        // powerIncreaseRequest is lateinit, so calling this before it has been assigned throws
        // UninitializedPropertyAccessException instead of returning null.
        return powerIncreaseRequest
    }


    /**
     * Resets the [powerIncreaseRequest] data class,
     * clearing all fields (POD, address, power request, contact info, etc.).
     * Intended to be invoked when the user taps the "Start New Request" button
     */
    override fun onNewRequestButtonPress() {
        // The existing object is changed in place rather than replaced, so every holder of the
        // same reference sees the reset.
        with(powerIncreaseRequest) {
            draftID = null
            pod = null
            address = null
            requestPower = null
            switchLiftPeople = null
            reference = null
            telephoneReference = null
            switchCustomerPresence = null
            notes = null
            // Status is reset to this value rather than null. Because setRequestFields ignores
            // nulls, status stays non-null from here on.
            status = "Inizializzata"
            sendDate = null
            lastModifiedDate = null
        }
    }


    /**
     * Triggered when the view is ready.
     * Loads the current user.
     *
     * @param screen - Value handed to the success handler.
     */
    override fun onViewStartReady(screen: String?) {
        // screen is not used here; it is passed on to DraftsLoadedHandler. Network errors get
        // their own handler, separate from API errors.
        getCurrentUserUseCase.execute(
            onSuccess = DraftsLoadedHandler(this, screen),
            onEmpty = GenericErrorAction(this),
            onError = NetworkErrorHandler(this)
        )
    }

    /**
     * Initializes the specific filter used to store request parameters for filtering POD applicable for power increase.
     */
    private fun onNewCompilationHelpFilter(){
        // This replaces the filter outright, discarding every value set earlier.
        compilationHelpFilter = CompilationHelpFilter()
    }

    /**
     * Sets the filter for CompilationHelp request filter application.
     *
     * @param compilationHelpFilter - Filter fields from the form.
     */
    override fun setInfoCompilationHelpFilterFields(compilationHelpFilter: CompilationHelpFilter) {

        // check the params ...
        compilationHelpFilter.pod?.let { this.compilationHelpFilter.pod = compilationHelpFilter.pod }
        // Like pod above, each field is copied only when the incoming value is non-null, so a null
        // never clears a stored value. compilationHelpFilter must already be assigned, which
        // onCompilationHelpPress does through onNewCompilationHelpFilter.
        compilationHelpFilter.orderID?.let { this.compilationHelpFilter.orderID = compilationHelpFilter.orderID }
        compilationHelpFilter.startDate?.let { this.compilationHelpFilter.startDate = compilationHelpFilter.startDate }
        compilationHelpFilter.endDate?.let { this.compilationHelpFilter.endDate = compilationHelpFilter.endDate }
        compilationHelpFilter.province?.let { this.compilationHelpFilter.province = compilationHelpFilter.province }
        compilationHelpFilter.common?.let { this.compilationHelpFilter.common = compilationHelpFilter.common }
        compilationHelpFilter.CAP?.let { this.compilationHelpFilter.CAP = compilationHelpFilter.CAP }
        compilationHelpFilter.tensionTypology?.let { this.compilationHelpFilter.tensionTypology = compilationHelpFilter.tensionTypology }
        compilationHelpFilter.requestTypology?.let { this.compilationHelpFilter.requestTypology = compilationHelpFilter.requestTypology }

    }

    /**
     * Sets the request fields for the Power Increase Request object.
     *
     * @param powerIncreaseRequestFields - Request fields from the form.
     */
    override fun setRequestFields(powerIncreaseRequestFields: PowerIncreaseRequest) {

        // Check the params ...
        powerIncreaseRequestFields.draftID?.let {
            // Merge rule for every field below: a non-null value overwrites and a null keeps the
            // current value, so a field cannot be cleared here. onNewRequestButtonPress is the
            // only place in this class that nulls them.
            powerIncreaseRequest.draftID = powerIncreaseRequestFields.draftID
        }
        powerIncreaseRequestFields.pod?.let {
            powerIncreaseRequest.pod = powerIncreaseRequestFields.pod
        }
        powerIncreaseRequestFields.address?.let {
            powerIncreaseRequest.address = powerIncreaseRequestFields.address
        }
        powerIncreaseRequestFields.requestPower?.let {
            powerIncreaseRequest.requestPower = powerIncreaseRequestFields.requestPower
        }
        powerIncreaseRequestFields.switchLiftPeople?.let {
            powerIncreaseRequest.switchLiftPeople = powerIncreaseRequestFields.switchLiftPeople
        }
        powerIncreaseRequestFields.reference?.let {
            powerIncreaseRequest.reference = powerIncreaseRequestFields.reference
        }
        powerIncreaseRequestFields.telephoneReference?.let {
            powerIncreaseRequest.telephoneReference =
                powerIncreaseRequestFields.telephoneReference
        }
        powerIncreaseRequestFields.switchCustomerPresence?.let {
            powerIncreaseRequest.switchCustomerPresence =
                powerIncreaseRequestFields.switchCustomerPresence
        }
        powerIncreaseRequestFields.notes?.let {
            powerIncreaseRequest.notes = powerIncreaseRequestFields.notes
        }
        powerIncreaseRequestFields.status?.let {
            powerIncreaseRequest.status = powerIncreaseRequestFields.status
        }
        powerIncreaseRequestFields.sendDate?.let {
            powerIncreaseRequest.sendDate = powerIncreaseRequestFields.sendDate
        }
        powerIncreaseRequestFields.lastModifiedDate?.let {
            powerIncreaseRequest.lastModifiedDate = powerIncreaseRequestFields.lastModifiedDate
        }
    }

    /**
     * Initiates or terminates the Power Increase algorithm depending on the selected button.
     *
     * @param buttonType - Type of action (e.g., 'save', 'send').
     * @param requestToSave - Updated Power Increase request object.
     */
    override fun startAlgorithm(buttonType: String, requestToSave: PowerIncreaseRequest) {
        // Merge first, so the requests built afterwards read the form's latest values.
        setRequestFields(requestToSave)

        // start loading screen...
        view.showLoading()

        // Send-type buttons skip the eligibility check and go straight to lastStep. Every other
        // type first runs the POD check, whose handler receives buttonType to continue the flow.
        if (buttonType == "signAndSend" || buttonType == "send") {

            // Last step...
            lastStep(buttonType)
        } else {
            executeVerifyPOD(buttonType)
        }
    }


    /**
     * Executes the request to create a new draft entry on the server
     * with the fields of the current [PowerIncreaseRequest].
     *
     * @param buttonType - Type of action (e.g., 'save', 'send').
     */
    internal fun executeAddDraftRequest(buttonType: String) {

        // Initialize all the request parameters ...
        val userSessionTokenID  = user.token.result?.sessionId ?: ""
        // A missing session id falls back to an empty string, so the request is still sent with
        // only the "Bearer " prefix.
        val token: String = "Bearer ".plus(userSessionTokenID)
        // The id is built on the "Android-" prefix. It uses the user id when leadId is empty and
        // the lead id otherwise, and every request here except the send follows this rule.
        val userID =
            if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        // The service name is passed to the use case and also reused in the log line and the error
        // handler, so all three refer to the same call.
        val serviceURL = "CreateDraftMC1"

        // Crashlytics log lines are attached to the next crash or non-fatal report, leaving a
        // trail of which service was last called.
        crashlytics.log("New request to $serviceURL")
        // No draftID is sent when creating. buttonType reaches AddDraftResponseHandler so the flow
        // can continue after the draft exists.
        val requestObj = AddDraft(
            reqType = "mc1",
            addDraftBody = AddDraftBody(
                pod = powerIncreaseRequest.pod,
                emailAddress = user.data.contactData?.email,
                address = powerIncreaseRequest.address,
                channel = "APP",
                note = powerIncreaseRequest.notes,
                status = powerIncreaseRequest.status,
                technicalReference = powerIncreaseRequest.reference,
                customerPresence = powerIncreaseRequest.switchCustomerPresence,
                powerNeed = powerIncreaseRequest.requestPower,
                cellulareTecnico = powerIncreaseRequest.telephoneReference,
                liftPeople = powerIncreaseRequest.switchLiftPeople,
            ),
        )

        // The error handler receives the same serviceURL and request object that were sent.
        addDraftUseCase.execute(
            token,
            userID,
            serviceURL,
            requestObj,
            SaveDraftResponseHandler(this, buttonType),
            AddDraftErrorHandler(this, serviceURL, requestObj),
        )
    }


    /**
     * Executes the POD eligibility check request for the Power Increase process.
     * This method sends the request to the 'CheckEligibilityMC1' service using the
     * CheckTalvelio data class, populated with the necessary information
     * from the [User] object and the [PowerIncreaseRequest] object.
     *
     * @param buttonType - Type of action (e.g., 'save', 'send').
     *
     */
    private fun executeVerifyPOD(buttonType: String) {
        // start loading screen...
        view.showLoading()

        // Initialize all the request parameters ...
        val userSessionTokenID  = user.token.result?.sessionId ?: ""
        val token: String = "Bearer ".plus(userSessionTokenID)
        val userID =
            if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        val serviceURL = "CheckEligibilityMC1"

        crashlytics.log("New request to $serviceURL")
        // As in the other requests, a user without contactData sends a null email.
        val requestObj = CheckTalvelio(
            reqType = "mc1",
            CheckTalvelioBody(
                pod = powerIncreaseRequest.pod,
                emailAddress = user.data.contactData?.email,
                requestPower = powerIncreaseRequest.requestPower,
            )
        )

        // Only success and API errors are handled here; no network-error handler is passed.
        checkTalvelioUseCase.execute(
            token,
            userID,
            serviceURL,
            requestObj,
            onSuccess = PodDataResponseHandler(this, buttonType),
            onError = CheckTalvelioErrorHandler(this, serviceURL, requestObj),
        )
    }


    /**
     * Checks if a POD is already available for the user, searching
     * with the email of the current user via [compilationHelpUseCase].
     */
    override fun checkPrecompiledPOD() {

        // Initialize all the request parameters ...
        val userSessionTokenID  = user.token.result?.sessionId ?: ""
        val token: String = "Bearer ".plus(userSessionTokenID)
        val userID =
            if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        // The body holds only the user's email, with no POD or filter fields.
        val serviceURL = "aiutoCompilazioneMC1"
        val requestObj = CompilationHelp(
            reqType = "mc1",
            compilationHelpBody = SupplyPointBody(
                user.data.contactData?.email
            )
        )

        crashlytics.log("New request to $serviceURL")
        compilationHelpUseCase.execute(
            token,
            userID,
            serviceURL,
            requestObj,
            onSuccess = PrecompiledPodHandler(this),
            onError = PrecompiledPodErrorHandler(this, serviceURL, requestObj),
        )
    }


    /**
     * Tells the view whether a single POD is available and shows the first page.
     */
    internal fun onPrecompiledPODOK(onePod: Boolean) {
        view.setOnePOD(onePod)

        view.showFirstPage(null)
    }

    /**
     * Retrieves the list of all drafts for the current user.
     */
    override fun getDrafts() {
        view.showLoading()

        // Here serviceURL comes before userID in the positional arguments, the reverse of the
        // other calls in this class. Any reordering must follow the interactor's parameter list.
        val userSessionTokenID  = user.token.result?.sessionId ?: ""
        val userID =
            if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        val serviceURL = "GetAllDraftMC1"
        // The request payload for the list is just the app code.
        val requestObj = "mc1"

        crashlytics.log("New request to $serviceURL")
        getDraftListUseCase.execute(
            "Bearer ".plus(userSessionTokenID),
            serviceURL,
            userID,
            requestObj,
            null,
            DraftListResponseHandler(this),
            RequestErrorHandler(this, serviceURL, requestObj)
        )
    }


    /**
     * Handles the logic for the main compilation help button press.
     *
     * @param powerIncreaseRequest - The user's request data, including the POD for filtering.
     */
    override fun onCompilationHelpPress(powerIncreaseRequest: PowerIncreaseRequest) {
        // Each compilation-help press starts from an empty filter, so values from a previous
        // search do not carry over.
        onNewCompilationHelpFilter()
        setRequestFields(powerIncreaseRequest)

        // start loading screen...
        view.showLoading()
        // This is a direct assignment rather than a merge, so a null pod stays null in the freshly
        // created filter.
        compilationHelpFilter.pod = powerIncreaseRequest.pod

        // Initialize all the request parameters ...
        val userSessionTokenID = user.token.result?.sessionId ?: ""
        val token: String = "Bearer ".plus(userSessionTokenID)
        val userID =
            if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        // The search body carries only the user's email. The POD is kept in compilationHelpFilter
        // and is not sent.
        val serviceURL = "SearchPodMC1"
        val requestObj = CompilationHelp(
            reqType = "mc1",
            compilationHelpBody = SupplyPointBody(
                user.data.contactData?.email
            )
        )

        crashlytics.log("New request to $serviceURL")
        compilationHelpUseCase.execute(
            token,
            userID,
            serviceURL,
            requestObj,
            onSuccess = PodListResultHandler(this),
            onError = GenericErrorHandler(this, serviceURL, requestObj),
        )
    }


    /**
     * Sends the request to delete a specific draft.
     *
     * @param draftID - The unique ID of the draft to be deleted.
     * @param lastModifiedDate - Last modified date of the draft.
     */
    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {

        // start loading screen...
        view.showLoading()

        // Initialize all the request parameters ...
        val userSessionTokenID  = user.token.result?.sessionId ?: ""
        val token: String = "Bearer ".plus(userSessionTokenID)
        val userID =
            if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        val serviceURL = "DeleteDraftMC1"

        // The draft id is logged so a crash report shows which draft was being deleted.
        crashlytics.log("New request to $serviceURL for ID $draftID")
        // draftID and lastModifiedDate go to both the request and the error handler, so the
        // handler sees the same values that were sent.
        deleteDraftUseCase.execute(
            token,
            userID,
            serviceURL,
            draftID,
            lastModifiedDate,
            ResponseCodeHandler(this),
            DraftLoadErrorHandler(this, serviceURL, draftID, lastModifiedDate),
        )
    }


    /**
     * Resumes a specific draft request.
     * Searches the user's PODs first; the handlers go on with the selected draft.
     *
     * @param draftID - The unique ID of the draft to be resumed.
     */
    override fun onResumeDraftClick(draftID: String) {

        // start loading screen...
        view.showLoading()

        // Initialize all the request parameters ...
        val userSessionTokenID  = user.token.result?.sessionId ?: ""
        val token: String = "Bearer ".plus(userSessionTokenID)
        val userID =
            if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        // A resume first runs the same POD search used by onCompilationHelpPress. The draftID
        // travels inside DraftPodLoadHandler and its error logger, so the selected draft is not
        // lost between the two calls.
        val serviceURL = "SearchPodMC1"
        val requestObj = CompilationHelp(
            reqType = "mc1",
            compilationHelpBody = SupplyPointBody(
                user.data.contactData?.email
            )
        )

        crashlytics.log("New request to $serviceURL")
        compilationHelpUseCase.execute(
            token,
            userID,
            serviceURL,
            requestObj,
            onSuccess = DraftPodLoadHandler(this, draftID),
            onError = ResumeDraftErrorLogger(this, serviceURL, requestObj, draftID),
        )
    }


    /**
     * Loads the draft with the selected ID from the server.
     *
     * @param draftID - The unique ID of the draft to be loaded.
     */
    internal fun executeResumeDraft(draftID: String) {

        // Initialize all the request parameters ...
        val userSessionTokenID  = user.token.result?.sessionId ?: ""
        val token: String = "Bearer ".plus(userSessionTokenID)
        val userID =
            if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        // This loads one draft by id, and the id itself is the request payload.
        val serviceURL = "GetDraftByIDMC1"

        crashlytics.log("New request to $serviceURL")
        // The arguments are named here, so their order does not have to match the other calls.
        getDraftByIDUseCase.execute(
            token,
            serviceURL,
            userID,
            draftID,
            onSuccess = GetDraftByIdResponseHandler(this, draftID),
            onError = DraftErrorHandler(this, serviceURL, draftID),
        )
    }


    /**
     * Executes the request to send the current draft to the server.
     */
    private fun executeSendDraftRequest() {

        // Initialize all the request parameters ...
        val userSessionTokenID = user.token.result?.sessionId ?: ""
        // Unlike the other requests in this class, this always uses the user id, even when leadId
        // is set.
        val userID = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val serviceURL = "SendingMC1"

        crashlytics.log("New request to $serviceURL")
        // Only idDraft and the session id carry values; the other fields are sent as empty
        // strings. powerIncreaseRequest.draftID must be set by now, or the !! throws
        // NullPointerException before any request is made.
        val requestObj = SendDraft(
            SendDraftHeader(
                "",
                "",
                "",
                userSessionTokenID,
                userSessionTokenID
            ),
            SendDraftBody(
                SendDraftBodyRequest(
                    "APP",
                    "mc1",
                    ""
                ),
                SendDraftBodyOrder(
                    "",
                    "",
                    ""
                ),
                SendDraftBodyCustomer(
                    "",
                    "",
                    "",
                    ""
                ),
                SendDraftBodyDraft(
                    powerIncreaseRequest.draftID!!,
                    "",
                    "",
                    ""
                )
            )
        )

        sendDraftUseCase.execute(
            token = "Bearer ".plus(userSessionTokenID),
            userAgent = userID,
            sendDraft = requestObj,
            methodUser = serviceURL,
            onSuccess = SendDraftResponseHandler(this),
            onError = SendDraftErrorHandler(this, serviceURL, requestObj),
        )
    }


    /**
     * Executes the request to save or update an existing draft entry on the server.
     *
     * @param draftID - Unique identifier of the draft to be updated.
     * @param buttonType - Type of action (e.g., 'save', 'send').
     */
    internal fun executeUpdateDraftRequest(draftID: String, buttonType: String) {

        // Initialize all the request parameters ...
        val userSessionTokenID  = user.token.result?.sessionId ?: ""
        val token: String = "Bearer ".plus(userSessionTokenID)
        val userID =
            if (user.leadId == "") StringHelper.appendUserId(user, StringBuilder("Android-"))
            else StringHelper.appendLeadId(user, StringBuilder("Android-"))
        val serviceURL = "UpdateDraftMC1"

        // The draft id is logged so a crash report shows which draft was being updated.
        crashlytics.log("New request to $serviceURL for ID $draftID")
        // The draftID parameter is sent, not powerIncreaseRequest.draftID. lastModifiedDate also
        // comes from the request object, so it must reflect the version being updated.
        val requestObj = UpdateDraft(
            reqType = "mc1",
            updateDraftBody = UpdateDraftBody(
                draftID = draftID,
                pod = powerIncreaseRequest.pod,
                emailAddress = user.data.contactData?.email,
                powerNeed =powerIncreaseRequest.requestPower,
                status = powerIncreaseRequest.status,
                address = powerIncreaseRequest.address,
                technicalReference = powerIncreaseRequest.reference,
                cellulareTecnico = powerIncreaseRequest.telephoneReference,
                liftPeople = powerIncreaseRequest.switchLiftPeople,
                customerPresence = powerIncreaseRequest.switchCustomerPresence,
                note = powerIncreaseRequest.notes,
                channel = "APP",
                lastModifiedDate = powerIncreaseRequest.lastModifiedDate,
            ),
        )

        // buttonType reaches UpdateDraftResponseHandler, which decides what happens after the
        // save.
        updateDraftUseCase.execute(
            token = token,
            userAgent = userID,
            updateDraft = requestObj,
            methodUser = serviceURL,
            onSuccess = ButtonStepResponseHandler(this, buttonType),
            onError = UpdateDraftErrorHandler(this, serviceURL, requestObj),
        )
    }


    /**
     * Handles the final step of the request submission process, triggered by user actions.
     *
     * This method acts as a router for the final user interaction based on the `buttonType`.
     *
     * Interaction Logic:
     * - If buttonType is ["goAheadFirstStep"]: shows the second page.
     * - If buttonType is ["goAheadSecondStep"]: shows the third page.
     * - If buttonType is ["save"]: shows a popup telling that the draft was saved.
     * - If buttonType is ["send"] or ["signAndSend"]: calls `executeSendDraftRequest()` to submit the request.
     * - Any other value does nothing.
     *
     * @param buttonType A [String] representing the type of button that was pressed by the user.
     * This parameter directs the logical flow.
     */
    internal fun lastStep(buttonType: String) {
        // Every page-changing branch hides the loading screen first. "send" leaves it visible
        // while the send request is in flight.
        when (buttonType) {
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
                // Confirm leads to AcceptDraftsListener and cancel to NegativeHomeListener. The
                // two listeners receive this presenter.
                PopupDialogUtils.showPopup(
                    context = this.getContext(),
                    title = "Bozza salvata",
                    msg = "Abbiamo salvato la tua comunicazione in bozza.\nPuoi proseguire la compilazione o eliminarla cliccando su \u201cLista bozze\u201d.",
                    acceptText = "Lista bozze",
                    negativeText = "Home",
                    showAccept = true,
                    showNegative = true,
                    cancelable = true,
                    acceptedListener = AcceptDraftsListener(this),
                    negativeListener = NegativeHomeListener(this),
                )
            }

            "send", "signAndSend" -> executeSendDraftRequest()

        }
    }

    /**
     * Clears all the use cases when the presenter is destroyed.
     */
    override fun destroy() {
        // The base presenter is destroyed before the use cases are cleared. Every injected use
        // case is cleared here, so a new one added to the constructor belongs in this list too.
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
}
