/*
 * Drives a multi-page request form. It keeps one VerifyCounterRequest being edited and merges
 * values from the view into it. It turns that request into remote calls that load the user, list,
 * fetch, create, update, delete and send drafts, search supply points and check eligibility. Every
 * call builds a Bearer header and an "Android-" user agent from the user field, logs to
 * Crashlytics, and passes the use case a success object and an error object that receive this
 * presenter plus the data they need. The request and filter are lateinit and must be assigned
 * before use, and destroy clears every use case.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.usecase2.GetCurrentUserUseCase
import app.talvelio.CheckTalvelioUseCase
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyCounterRequest
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import app.usecase.CompilationHelpUseCase
import app.crashlytics.CrashlyticsProvider
import app.model.AddDraft
import app.model.AddDraftBody
import app.model.CheckTalvelio
import app.model.CheckTalvelioBody
import app.model.SendDraftHeader
import app.model.SendDraftBody
import app.model.SendDraftBodyCustomer
import app.model.SendDraftBodyDraft
import app.model.SendDraftBodyOrder
import app.model.SendDraftBodyRequest
import app.model.SupplyPointBody
import app.model.CompilationHelp
import app.model.SendDraft
import app.model.StringHelper
import app.model.UpdateDraft
import app.model.UpdateDraftBody
import app.model.User
import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import com.google.firebase.ktx.Firebase
import mvp.VerifyCounterModel
import app.view2.VerifyCounterView
import persistence.Persistence

class VerifyCounterPresenter(
    view: VerifyCounterView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getDraftListUseCase: DraftListInteractor,
    private val getDraftByIDUseCase: DraftByIdInteractor,
    private val addDraftUseCase: AddDraftUseCase,
    private val updateDraftUseCase: UpdateDraftInteractor,
    private val deleteDraftUseCase: DeleteDraftUseCase,
    private val sendDraftUseCase: SendDraftInteractor,
    private val compilationHelpUseCase: CompilationHelpUseCase,
    private val checkTalvelioUseCase: CheckTalvelioUseCase,
) : BasePresenter<VerifyCounterView>(view, persistence, VerifyCounterModel()), IVerifyCounterPresenter {

    /**
     * The JVM getter is renamed because the property's default getter would have the same
     * signature as the getCompilationHelpFilter() override below, and the two would clash on the
     * JVM. Assign it, normally through onNewCompilationHelpFilter, before any read or any
     * setInfoCompilationHelpFilterFields call, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @get:JvmName("currentCompilationHelpFilter")
    lateinit var compilationHelpFilter: CompilationHelpFilter

    override fun getCompilationHelpFilter(): CompilationHelpFilter = compilationHelpFilter
    /**
     * Holds the form being edited. Every draft call reads it and setRequestFields writes into it,
     * so it must be assigned before those run, or lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var verifyCounterRequest: VerifyCounterRequest
    /**
     * The getter is renamed for the same reason as the filter above. The field starts as a default
     * User(), so every header and user agent is built from that object until the field is
     * replaced.
     */
    @get:JvmName("currentUser")
    var user: User = User()

    override fun getUser(): User = user

    /**
     * Fetched once at construction; each request logs its operation name through it before calling
     * the use case.
     */
    var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun getRequestObject(): com.lorrivia.mobile.edistribuzione.model.request_object.VerifyCounterRequest =
        verifyCounterRequest

    /**
     * Assigns a new object rather than resetting fields, so any other reference to the previous
     * filter keeps its old values.
     */
    override fun onNewCompilationHelpFilter() {
        compilationHelpFilter = CompilationHelpFilter()
    }

    /*
    * Resets the fields of the Verify Counter Request for a new request
     */
    override fun onNewRequestButtonPress() {
        // Every field is set to null except status, which gets a fixed value. setRequestFields
        // never writes null, so this block is how values left over from a previous draft are
        // removed.
        verifyCounterRequest.apply {
            draftID = null
            requestMotivation = null
            other = null
            pod = null
            address = null
            cbChecked = null
            reference = null
            telephoneReference = null
            switchCustomerPresence = null
            notes = null
            status = "Inizializzata"
            sendDate = null
            lastModifiedDate = null
        }
    }

    /*
    * Loads the current user once the view is ready
     */
    override fun onViewStartReady(draftId: String?) {
        // The draft id may be null; it is handed only to the success object, and the call sends
        // nothing else besides the three handler objects.
        getCurrentUserUseCase.execute(
            UserLoadedHandler(this, draftId),
            ShowGenericErrorAction(this),
            GenericErrorHandler(this)
        )
    }

    /**
     * Fetches one draft by id. This use case takes the operation name before the user agent,
     * unlike the add, update, delete, send and search calls, where the user agent comes first.
     */
    fun executeResumeDraft(ID: String) {
        with(user) {
            // A missing session gives an empty id, so the header becomes "Bearer " with nothing
            // after it instead of failing here.
            val sessionId = token.result?.sessionId ?: ""
            val bearerToken = "Bearer $sessionId"
            // Only an exactly empty leadId selects the user id; any other value appends the lead
            // id. Both branches start from a fresh "Android-" builder.
            val ua = if (leadId == "") StringHelper.appendUserId(this, StringBuilder("Android-"))
            else StringHelper.appendLeadId(this, StringBuilder("Android-"))

            crashlytics.log("New request to GetDraftByIDV01")
            getDraftByIDUseCase.execute(
                bearerToken, "GetDraftByIDV01", ua, ID,
                DraftResumeHandler(this@VerifyCounterPresenter, ID),
                DraftErrorHandler(
                    this@VerifyCounterPresenter,
                    "GetDraftByIDV01",
                    ID
                )
            )
        }
    }

    /**
     * Resuming starts with a supply point search, not the draft fetch. The draftID is not sent in
     * this request; it is carried only by the success and error objects.
     */
    override fun onResumeDraftClick(draftID: String) {
        view.showLoading()

        with(user) {
            val sessionId = token.result?.sessionId ?: ""
            val bearerToken = "Bearer $sessionId"
            val ua = if (leadId == "") {
                StringHelper.appendUserId(this, StringBuilder("Android-"))
            } else {
                StringHelper.appendLeadId(this, StringBuilder("Android-"))
            }

            // The search body depends only on the contact email. This call, checkPrecompiledPOD
            // and onCompilationHelpPress therefore send identical requests and differ only in the
            // objects that handle the result.
            val requestFilter = SupplyPointBody(data.contactData?.email)

            val requestToCompilationHelp = CompilationHelp(
                "v01",
                requestFilter
            )

            crashlytics.log("New request to SearchPodV01")
            compilationHelpUseCase.execute(
                bearerToken,
                ua,
                "SearchPodV01",
                requestToCompilationHelp,
                DraftPodResponseHandler(this@VerifyCounterPresenter, draftID),
                ResumeDraftErrorRecorder(
                    this@VerifyCounterPresenter,
                    "SearchPodV01",
                    requestToCompilationHelp,
                    draftID
                )
            )
        }
    }

    /**
     * The view receives the single-POD flag before the first page is shown; the page itself is
     * given null.
     */
    fun onPrecompiledPODOK(onePod: Boolean) {
        view.setOnePOD(onePod)
        view.showFirstPage(null)
    }

    /**
     * Same search as onResumeDraftClick, but it shows no loading indicator and passes no draft id
     * to its handlers.
     */
    override fun checkPrecompiledPOD() {
        with(user) {
            val sessionId = token.result?.sessionId ?: ""
            val bearerToken = "Bearer $sessionId"
            val ua = if (leadId == "") StringHelper.appendUserId(this, StringBuilder("Android-"))
            else StringHelper.appendLeadId(this, StringBuilder("Android-"))

            crashlytics.log("New request to SearchPodV01")

            val requestFilter = SupplyPointBody(data.contactData?.email)

            val requestToCompilationHelp = CompilationHelp(
                "v01",
                requestFilter
            )

            compilationHelpUseCase.execute(
                bearerToken,
                ua,
                "SearchPodV01",
                requestToCompilationHelp,
                VerifyCounterPodCheckHandler(this@VerifyCounterPresenter),
                CounterErrorLogHandler(
                    this@VerifyCounterPresenter,
                    "SearchPodV01",
                    requestToCompilationHelp
                )
            )
        }
    }

    /**
     * Lists drafts. Like the by-id fetch, this use case takes the operation name before the user
     * agent, followed by the version "v01" and a null final argument.
     */
    override fun getDrafts() {
        view.showLoading()

        with(user) {
            val sessionId = token.result?.sessionId ?: ""
            val bearerToken = "Bearer $sessionId"
            val ua = if (leadId == "") StringHelper.appendUserId(
                this, StringBuilder("Android-")
            )
            else StringHelper.appendLeadId(this, StringBuilder("Android-"))

            crashlytics.log("New request to GetAllDraftV01")
            getDraftListUseCase.execute(
                bearerToken, "GetAllDraftV01", ua, "v01", null,
                DraftListResponseHandler(this@VerifyCounterPresenter),
                RequestErrorHandler(
                    this@VerifyCounterPresenter,
                    "GetAllDraftV01",
                    "v01"
                )
            )
        }
    }

    /**
     * buttonType is not part of the request body; it is passed only to the success object, while
     * the error object keeps the whole request for logging.
     */
    fun executeAddDraftRequest(buttonType: String) {
        with(user) {
            val sessionId = token.result?.sessionId ?: ""
            val bearerToken = "Bearer $sessionId"
            val ua = if (leadId == "") StringHelper.appendUserId(this, StringBuilder("Android-"))
            else StringHelper.appendLeadId(this, StringBuilder("Android-"))

            crashlytics.log("New request to CreateDraftV01")
            // The arguments are positional and must follow AddDraftBody's parameter order
            // exactly. draftID and lastModifiedDate are not sent on create, and the source is
            // always "APP".
            val createDraftRequest = AddDraftBody(
                verifyCounterRequest.pod, null, data.contactData?.email, verifyCounterRequest.address,
                null, null, null, null,
                "APP", verifyCounterRequest.notes, verifyCounterRequest.status,
                null, null, null, null, null, null,
                verifyCounterRequest.reference, verifyCounterRequest.switchCustomerPresence,
                verifyCounterRequest.cbChecked,
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                verifyCounterRequest.other, verifyCounterRequest.telephoneReference,
                null, null,
                verifyCounterRequest.requestMotivation
            )
            // Wraps the body with the version "v01", the same envelope shape used by the update
            // and eligibility requests.
            val requestToAddDraft = AddDraft(
                "v01",
                createDraftRequest
            )
            addDraftUseCase.execute(bearerToken, ua, "CreateDraftV01",
                requestToAddDraft, DraftCreatedHandler(
                    this@VerifyCounterPresenter, buttonType
                ),
                AddDraftErrorHandler(
                    this@VerifyCounterPresenter,
                    "CreateDraftV01",
                    requestToAddDraft
                ))
        }
    }

    /**
     * Deletion sends both the id and lastModifiedDate, and the error object also keeps both.
     */
    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        view.showLoading()
        with(user) {
            val sessionId = token.result?.sessionId ?: ""
            val bearerToken = "Bearer $sessionId"
            val ua = if (leadId == "") {
                StringHelper.appendUserId(this, StringBuilder("Android-"))
            } else {
                StringHelper.appendLeadId(this, StringBuilder("Android-"))
            }

            StringHelper.logMessage("New request to DeleteDraftV01 for ID ", draftID, crashlytics)
            deleteDraftUseCase.execute(bearerToken, ua, "DeleteDraftV01",
                draftID, lastModifiedDate, NewRequestResponseHandler(
                    this@VerifyCounterPresenter
                ),
                CounterRequestErrorHandler(
                    this@VerifyCounterPresenter,
                    "DeleteDraftV01",
                    draftID, lastModifiedDate
                ))
        }
    }

    fun executeUpdateDraftRequest(draftID: String, buttonType: String) {
        with(user) {
            val sessionId = token.result?.sessionId ?: ""

            val bearerToken = "Bearer $sessionId"
            val ua =
                if (leadId == "") StringHelper.appendUserId(this, StringBuilder("Android-")) else StringHelper.appendLeadId(
                    this, StringBuilder("Android-")
                )
            crashlytics.log("New request to UpdateDraftV01 for ID $draftID")
            // Every argument is positional, so UpdateDraftBody's parameter order must be matched
            // exactly. Unlike create, the draft id comes first, the email sits in the ninth
            // position, and the request's lastModifiedDate is included.
            val request = UpdateDraftBody(
                draftID, verifyCounterRequest.pod, null, verifyCounterRequest.address,
                null, null, null, null,
                data.contactData?.email, "APP", verifyCounterRequest.notes, verifyCounterRequest.status,
                null, null,
                verifyCounterRequest.lastModifiedDate,
                null, null, null, null,
                verifyCounterRequest.reference, verifyCounterRequest.switchCustomerPresence,
                verifyCounterRequest.cbChecked,
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                verifyCounterRequest.other, verifyCounterRequest.telephoneReference,
                null, null, null,
                verifyCounterRequest.requestMotivation
            )
            val requestToUpdateDraft = UpdateDraft(
                "v01",
                request
            )
            updateDraftUseCase.execute(bearerToken, ua, "UpdateDraftV01",
                requestToUpdateDraft, UpdateDraftResponseHandler(
                    this@VerifyCounterPresenter,
                    buttonType
                ),
                UpdateDraftErrorHandler(
                    this@VerifyCounterPresenter,
                    "UpdateDraftV01",
                    requestToUpdateDraft
                ))
        }
    }


    /**
     * The !! below throws NullPointerException if verifyCounterRequest.draftID is unset, so
     * draftID must be filled before "send" reaches this method. Here the user agent is always
     * built from the user id, whatever leadId holds.
     */
    private fun executeSendDraftRequest() {
        with(user) {
            val sessionId = token.result?.sessionId ?: ""
            val bearerToken = "Bearer $sessionId"
            val ua = StringHelper.appendUserId(this, StringBuilder("Android-"))


            crashlytics.log("New request to SendingV01")
            // The session id fills two header fields. Every other header, order, customer and
            // draft field except the draft id is an empty string, and if the session is missing
            // those two carry "" as well.
            val requestHeader = SendDraftHeader("", "", "", sessionId, sessionId)
            val requestOrigin = SendDraftBodyRequest("APP", "v01", "")
            val requestMessageOrder = SendDraftBodyOrder("", "", "")
            val requestMessageCustomer = SendDraftBodyCustomer("", "", "", "")
            val requestMessageDraft = SendDraftBodyDraft(verifyCounterRequest.draftID!!, "", "", "")
            val sendDraftRequest = SendDraftBody(
                requestOrigin, requestMessageOrder, requestMessageCustomer,
                requestMessageDraft
            )
            val requestToSendDraft = SendDraft(
                requestHeader,
                sendDraftRequest
            )
            sendDraftUseCase.execute(
                bearerToken, ua, "SendingV01",
                requestToSendDraft, SendDraftResponseHandler(
                    this@VerifyCounterPresenter
                ),
                SendDraftErrorHandler(
                    this@VerifyCounterPresenter,
                    "SendingV01",
                    requestToSendDraft
                )
            )
        }
    }

    /**
     * Order matters. The filter is recreated first, which drops older filter values; then the
     * incoming fields are merged; finally the filter's pod is copied straight from the argument.
     * Because setRequestFields skips nulls, a null pod in the argument leaves the stored request
     * pod unchanged while the filter pod becomes null.
     */
    override fun onCompilationHelpPress(verifyCounterRequest: VerifyCounterRequest) {
        onNewCompilationHelpFilter()
        setRequestFields(verifyCounterRequest)
        view.showLoading()
        compilationHelpFilter.pod = verifyCounterRequest.pod
        with(user) {
            // This local shadows the user's token for the rest of the block. Its own initializer
            // still reads the user's property, because the local is not yet in scope there.
            val token = token.result?.sessionId ?: ""
            val bearerToken = "Bearer $token"
            val userId =
                if (leadId == "") StringHelper.appendUserId(this, StringBuilder("Android-"))
                else StringHelper.appendLeadId(this, StringBuilder("Android-"))

            val requestFilter = SupplyPointBody(data.contactData?.email)

            val requestToCompilationHelp = CompilationHelp(
                "v01",
                requestFilter
            )

            crashlytics.log("New request to SearchPodV01")
            compilationHelpUseCase.execute(
                bearerToken,
                userId,
                "SearchPodV01",
                requestToCompilationHelp,
                PodSearchResponseHandler(this@VerifyCounterPresenter),
                CompilationHelpErrorHandler(
                    this@VerifyCounterPresenter,
                    "SearchPodV01",
                    requestToCompilationHelp
                )
            )
        }
    }

    /**
     * Merges a partial filter: only non-null fields overwrite, so a value can be set here but
     * never cleared. For example, an incoming filter with pod "A" and province null replaces the
     * pod and keeps the stored province. compilationHelpFilter must already be initialized.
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
     * Applies the same non-null merge to the same thirteen fields that onNewRequestButtonPress
     * resets. For example, stored notes "x" survive an input whose notes is null, while a non-null
     * status replaces "Inizializzata".
     */
    override fun setRequestFields(verifyCounterRequestFields: VerifyCounterRequest) {
        if (verifyCounterRequestFields.draftID != null) {
            verifyCounterRequest.draftID = verifyCounterRequestFields.draftID
        }
        if (verifyCounterRequestFields.requestMotivation != null) {
            verifyCounterRequest.requestMotivation = verifyCounterRequestFields.requestMotivation
        }
        if (verifyCounterRequestFields.other != null) {
            verifyCounterRequest.other = verifyCounterRequestFields.other
        }
        if (verifyCounterRequestFields.pod != null) {
            verifyCounterRequest.pod = verifyCounterRequestFields.pod
        }
        if (verifyCounterRequestFields.address != null) {
            verifyCounterRequest.address = verifyCounterRequestFields.address
        }
        if (verifyCounterRequestFields.cbChecked != null) {
            verifyCounterRequest.cbChecked = verifyCounterRequestFields.cbChecked
        }
        if (verifyCounterRequestFields.reference != null) {
            verifyCounterRequest.reference = verifyCounterRequestFields.reference
        }
        if (verifyCounterRequestFields.telephoneReference != null) {
            verifyCounterRequest.telephoneReference = verifyCounterRequestFields.telephoneReference
        }
        if (verifyCounterRequestFields.switchCustomerPresence != null) {
            verifyCounterRequest.switchCustomerPresence =
                verifyCounterRequestFields.switchCustomerPresence
        }
        if (verifyCounterRequestFields.notes != null) {
            verifyCounterRequest.notes = verifyCounterRequestFields.notes
        }
        if (verifyCounterRequestFields.status != null) {
            verifyCounterRequest.status = verifyCounterRequestFields.status
        }
        if (verifyCounterRequestFields.sendDate != null) {
            verifyCounterRequest.sendDate = verifyCounterRequestFields.sendDate
        }
        if (verifyCounterRequestFields.lastModifiedDate != null) {
            verifyCounterRequest.lastModifiedDate = verifyCounterRequestFields.lastModifiedDate
        }
    }

    /**
     * Input is merged before branching, so both paths use the updated request. "send" skips the
     * eligibility check and goes straight to lastStep. Any other button first runs the eligibility
     * check, whose success object receives the same buttonType.
     */
    override fun startAlgorithm(buttonType: String, requestToSave: VerifyCounterRequest) {
        setRequestFields(requestToSave)
        view.showLoading()
        if (buttonType == "send") lastStep(buttonType) else executeVerifyPOD(
            buttonType
        )
    }

    /**
     * Maps a step name to a view action. A name that matches none of the four branches does
     * nothing, including not calling hideLoading, so an indicator shown earlier would stay
     * visible.
     */
    fun lastStep(step: String) {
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
                // The arguments are positional. The two listeners bound to this presenter handle
                // the popup's actions, and loading is hidden before the popup appears.
                PopupDialogUtils.showPopup(
                    context, false, "Bozza salvata",
                    "Abbiamo salvato la tua comunicazione in bozza.\nPuoi proseguire la compilazione o eliminarla cliccando su \u201cLista bozze\u201d.",
                    "Lista bozze", "Home", null,
                    true, true, false,
                    VerifyCounterAcceptListener(this),
                    VerifyCounterNegativeListener(this), null
                )
            }

            "send" -> executeSendDraftRequest()
        }

    }

    /**
     * The eligibility body sends the request pod, a null second field and the contact email.
     * buttonType is not sent and reaches only the success object, while the error object keeps the
     * full request.
     */
    private fun executeVerifyPOD(buttonType: String) {
        with(user) {
            val sessionId = token.result?.sessionId ?: ""
            val bearerToken = "Bearer $sessionId"
            val ua = if (leadId == "") {
                StringHelper.appendUserId(this, StringBuilder("Android-"))
            } else {
                StringHelper.appendLeadId(this, StringBuilder("Android-"))

            }

            crashlytics.log("New request to CheckEligibilityV01")
            val checkTalvelioCounter = CheckTalvelioBody(
                verifyCounterRequest.pod,
                null,
                data.contactData?.email
            )
            val checkTalvelio = CheckTalvelio(
                "v01", checkTalvelioCounter
            )
            checkTalvelioUseCase.execute(bearerToken, ua, "CheckEligibilityV01",
                checkTalvelio, SaveDraftResponseHandler(
                    this@VerifyCounterPresenter, buttonType
                ),
                CheckTalvelioErrorHandler(
                    this@VerifyCounterPresenter,
                    "CheckEligibilityV01",
                    checkTalvelio
                ))
        }
    }

    /**
     * Parent cleanup runs first, then each of the nine injected use cases is cleared. A use case
     * added to the constructor needs its own clear call here as well.
     */
    override fun destroy() {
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
