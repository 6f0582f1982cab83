/*
 * Drives a multi-page form for a demolition request: a second-page presenter checks the user's
 * profile and opens a PDF preview, and the main presenter loads the user and lists, resumes,
 * deletes, saves, updates and sends drafts. The main presenter keeps the form state in
 * demolitionGripSPIDRequest and a search filter in compilationHelpFilter. Each of its network
 * callbacks is a separate handler object that receives the presenter and reads or writes those
 * internal fields. A save or send starts at startAlgorithm, which merges the form fields, shows
 * loading and either goes straight to lastStep or first looks up the POD. buttonType is carried
 * through the callbacks so that lastStep can finish the chosen action.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import base.BasePresenter
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import app.view2.DemolitionGripSPIDSecondPageView
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.GetUserDataRequest
import app.model.StringHelper
import app.model.User
import model.DemolitionGripSpidModel
import G.PdfUrlInteractor
import retrofit2.HttpException
import persistence.Persistence
import app.usecase.UserDataInteractor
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
import app.model.SupplyPointBody
import app.model.UpdateDraft
import app.model.UpdateDraftBody
import app.usecase.CompilationHelpPodUseCase
import app.usecase.CompilationHelpUseCase
import app.usecase2.GetCurrentUserUseCase
import app.view2.DemolitionGripSPIDView
import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripSPIDRequest
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import handler.AsyncErrorHandler

/**
 * Keeps no state besides its Crashlytics handle; it works from the user and draft ID passed to
 * checkSPIDFlag.
 */
class DemolitionGripSPIDSecondPageFragmentPresenterImpl(
    view: DemolitionGripSPIDSecondPageView,
    persistence: Persistence,
    private val getPDFUrlUseCase: PdfUrlInteractor,
    private val getUserDataUseCase: UserDataInteractor
) : BasePresenter<DemolitionGripSPIDSecondPageView>(view, persistence, DemolitionGripSpidModel()), DemolitionGripSPIDSecondPageFragmentPresenter {

    var crashlytics = Firebase.crashlytics

    /**
     * Loading is shown here and hidden before any SPID popup; otherwise it is hidden in getPDFUrl's
     * callbacks, so it stays on through the PDF request when a draft ID is present.
     */
    override fun checkSPIDFlag(user: User, draftID: String?) {
        view.showLoading()
        val getUserDataRequest = GetUserDataRequest(
            user.email
        )
        crashlytics.log("New request to GET_PROFILE")
        getUserDataUseCase.execute(
            "Bearer ${user.token.result?.sessionId ?: ""}",
            StringHelper.appendUserId(user, StringBuilder("Android-")),
            getUserDataRequest,
            {
                // The profile must report "OK" and carry a non-empty spidCode; an "OK" with a null
                // or empty code shows the same SPID popup as a failed result.
                if (it.result == "OK" && !it.spidCode.isNullOrEmpty()) {
                    // With a draft ID the preview PDF is fetched; without one the view is asked to
                    // run "signAndSend", and loading is left on for that flow.
                    if (!draftID.isNullOrEmpty()) {
                        getPDFUrl(user, draftID)
                    } else {
                        view.startAlgorithm("signAndSend")
                    }
                } else {
                    view.hideLoading()
                    view.showSPIDPopupError()
                }
            },
            {
                crashlytics.setCustomKey("method_user", "GET_PROFILE")
                // HTTP failures are recorded with their response code; any other throwable gets a
                // fixed message.
                if (it is HttpException) {
                    crashlytics.recordException(
                        Exception(
                            StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request GET_PROFILE")
                        )
                    )
                } else {
                    StringHelper.recordException("Error for request GET_PROFILE", crashlytics)
                }
                view.hideLoading()
                // When controlTokenFlow returns true it has taken over the failure and no popup is
                // shown.
                if (!controlTokenFlow(it)) {
                    view.showSPIDPopupError()
                }
            }
        )
    }

    /**
     * Internal so checkSPIDFlag's callback can call it; it does not show loading itself because
     * checkSPIDFlag already has.
     */
    internal fun getPDFUrl(user: User, draftID: String) {
        val sessionID = "Bearer ${user.token.result?.sessionId ?: ""}"
        val idUser = StringHelper.appendUserId(user, StringBuilder("Android-"))

        val getPdfDM1Request = GetPdfUrlRequest(
            "dm1",
            GetPdfUrlBody(
                1,
                draftID
            )
        )
        StringHelper.logMessage("New request to PdfPreDM1 for ID ", draftID, crashlytics)
        getPDFUrlUseCase.execute(
            sessionID,
            idUser,
            "PdfPreDM1",
            getPdfDM1Request,
            {
                //SUCCESS Response
                view.hideLoading()
                // Code "11" is checked first, so that response is never opened even if it carries
                // a URL; any other code, not only "00", opens a non-empty URL.
                if (it.errorCode == "11") {
                    view.showErrorPDFResponse()
                } else {
                    val url = it.getPDFUrlResponseData?.url

                    if (url != null && url != "") {
                        view.openPDF(url)
                    } else {
                        view.showGenericError()
                    }
                }
            },
            {
                //ERROR Response
                crashlytics.setCustomKey("method_user", "PdfPreDM1")
                // Same Crashlytics pattern as GET_PROFILE: set the method key, then record the
                // HTTP code when there is one.
                if (it is HttpException) {
                    crashlytics.recordException(
                        Exception(
                            StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request PdfPreDM1")
                        )
                    )
                } else {
                    StringHelper.recordException("Error for request PdfPreDM1", crashlytics)
                }

                view.hideLoading()

                if (!controlTokenFlow(it)) {
                    view.showGenericError()
                }
            }
        )
    }

    /**
     * Clears both interactors after the base teardown.
     */
    override fun destroy() {
        super.destroy()
        getPDFUrlUseCase.clear()
        getUserDataUseCase.clear()
    }
}

/**
 * Built with an AsyncErrorHandler as the third base argument and one use case per server
 * operation; destroy clears all nine.
 */
class DemolitionGripSPIDPresenter(
    view: DemolitionGripSPIDView,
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
) : BasePresenter<DemolitionGripSPIDView> (view, persistence, AsyncErrorHandler()), IDemolitionGripSPIDPresenter {

    /**
     * Starts as an empty User; every request builds its bearer token and user agent from whatever
     * user is stored when that request is built.
     */
    internal var user: User = User()
    /**
     * lateinit, so onNewCompilationHelpFilter must run before any read or write, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var compilationHelpFilter : CompilationHelpFilter
    /**
     * Form state for the current request, also lateinit; handler classes write draftID,
     * lastModifiedDate and sendDate into it directly.
     */
    internal lateinit var demolitionGripSPIDRequest : DemolitionGripSPIDRequest
    /**
     * Internal so the separate handler classes can record to the same Crashlytics instance.
     */
    internal val crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun getUser(): User = user

    override fun getCompilationHelpFilter(): CompilationHelpFilter = compilationHelpFilter

    /**
     * Each of the three handlers gets the presenter, so the loaded user or the error can be
     * applied to it.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            UserLoadedHandler(this),
            DemolitionGenericErrorAction(this),
            DemolitionNetworkErrorHandler(this)
        )
    }

    override fun onCompilationHelpPress(demolitionGripSPIDRequest: DemolitionGripSPIDRequest) {

        // The filter is recreated first because the pod assignment below would fail on an
        // uninitialized lateinit filter; any earlier filter values are dropped.
        onNewCompilationHelpFilter()
        // The current form input is merged into the stored request before the search, so it is
        // kept in the presenter.
        setDemolitionGripSPIDFields(demolitionGripSPIDRequest)
        view.showLoading()
        compilationHelpFilter.pod =  demolitionGripSPIDRequest.pod

        val bearerToken = "Bearer " + (user.token.result?.sessionId ?: "")
        // the user agent is built differently when the user has a lead id
        val userAgent =
            if(user.leadId == "") { StringHelper.buildUserAgent(user, StringBuilder("Android-")) }
            else { StringHelper.buildLeadUserAgent(user, StringBuilder("Android-")) }

        crashlytics.log("New request to SearchPodDM1")
        // This search sends only the user's email and a supply status, not the POD; the POD goes
        // into the filter instead.
        val requestBody = CompilationHelp("dm1", SupplyPointBody(
            username = user.data.contactData?.email,
            supplyStatusID = "CES"
        ))

        compilationHelpUseCase.execute(
            bearerToken,
            userAgent,
            "SearchPodDM1",
            requestBody,
            CompilationHelpResultHandler(this),
            GenericErrorHandler(this, "SearchPodDM1", requestBody)
        )

    }

    override fun getDrafts() {

        view.showLoading()

        // A missing session id gives a bearer string with nothing after "Bearer ".
        val bearerToken = "Bearer " + (user.token.result?.sessionId ?: "")
        val userAgent =
            if(user.leadId == "") { StringHelper.buildUserAgent(user, StringBuilder("Android-")) }
            else { StringHelper.buildLeadUserAgent(user, StringBuilder("Android-")) }

        crashlytics.log("New request to GetAllDraftDM1")
        // The argument order differs from the other use cases here: the method name comes before
        // the user agent.
        getDraftListUseCase.execute(
            bearerToken,
            "GetAllDraftDM1",
            userAgent,
            "dm1",
            null,
            DraftListResultHandler(this),
            HomeErrorHandler(
                this,
                "GetAllDraftDM1",
                "dm1"
            )
        )

    }

    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {

        view.showLoading()

        val bearerToken = "Bearer " + (user.token.result?.sessionId ?: "")
        val userAgent =
            if(user.leadId == "") { StringHelper.buildUserAgent(user, StringBuilder("Android-")) }
            else { StringHelper.buildLeadUserAgent(user, StringBuilder("Android-")) }

        StringHelper.logConcat("New request to DeleteDraftDM1 for ID ", draftID, crashlytics)

        // The lastModifiedDate is sent with the delete, and the error recorder keeps both the ID
        // and the date for its report.
        deleteDraftUseCase.execute(
            bearerToken,
            userAgent,
            "DeleteDraftDM1",
            draftID,
            lastModifiedDate,
            NewRequestResultHandler(this),
            DraftErrorRecorder(this, "DeleteDraftDM1", draftID, lastModifiedDate)
        )

    }

    /**
     * Clears every field except status, which is set to "Inizializzata".
     * setDemolitionGripSPIDFields cannot do this because it skips nulls.
     */
    override fun onNewRequestButtonPress() {

        demolitionGripSPIDRequest.draftID = null
        demolitionGripSPIDRequest.pod = null
        demolitionGripSPIDRequest.address = null
        demolitionGripSPIDRequest.dueToDemolition = null
        demolitionGripSPIDRequest.phone = null
        demolitionGripSPIDRequest.note = null
        demolitionGripSPIDRequest.status = "Inizializzata"
        demolitionGripSPIDRequest.acceptanceFlag = null
        demolitionGripSPIDRequest.connectionContributionLossFlag = null
        demolitionGripSPIDRequest.sendDate = null
        demolitionGripSPIDRequest.lastModifiedDate = null

    }

    override fun onResumeDraftClick(draftID: String) {

        view.showLoading()

        val bearerToken = "Bearer " + (user.token.result?.sessionId ?: "")
        val userAgent =
            if(user.leadId == "") { StringHelper.buildUserAgent(user, StringBuilder("Android-")) }
            else { StringHelper.buildLeadUserAgent(user, StringBuilder("Android-")) }

        crashlytics.log("New request to GetDraftByIDDM1")
        // The draftID also goes to the response handler, so it is at hand when the draft comes
        // back.
        getDraftByIDUseCase.execute(
            bearerToken,
            "GetDraftByIDDM1",
            userAgent,
            draftID,
            DraftByIdResponseHandler(this, draftID),
            RequestErrorRecorder(
                this,
                "GetDraftByIDDM1",
                draftID
            )
        )

    }

    override fun getDemolitionGripSPIDRequestObject(): DemolitionGripSPIDRequest {
        return demolitionGripSPIDRequest
    }

    /**
     * Merges only non-null fields. With a stored pod "A" and phone "1", an input with pod null and
     * phone "2" leaves pod "A" and sets phone "2". Of the shown methods, only
     * onNewRequestButtonPress clears fields.
     */
    override fun setDemolitionGripSPIDFields(demolitionGripSPIDRequestFields: DemolitionGripSPIDRequest) {

        if (demolitionGripSPIDRequestFields.draftID != null) demolitionGripSPIDRequest.draftID = demolitionGripSPIDRequestFields.draftID
        if (demolitionGripSPIDRequestFields.pod != null) demolitionGripSPIDRequest.pod = demolitionGripSPIDRequestFields.pod
        if (demolitionGripSPIDRequestFields.address != null) demolitionGripSPIDRequest.address = demolitionGripSPIDRequestFields.address
        if (demolitionGripSPIDRequestFields.dueToDemolition != null) demolitionGripSPIDRequest.dueToDemolition = demolitionGripSPIDRequestFields.dueToDemolition
        if (demolitionGripSPIDRequestFields.phone != null) demolitionGripSPIDRequest.phone = demolitionGripSPIDRequestFields.phone
        if (demolitionGripSPIDRequestFields.note != null) demolitionGripSPIDRequest.note = demolitionGripSPIDRequestFields.note
        if (demolitionGripSPIDRequestFields.status != null) demolitionGripSPIDRequest.status = demolitionGripSPIDRequestFields.status
        if (demolitionGripSPIDRequestFields.acceptanceFlag != null) demolitionGripSPIDRequest.acceptanceFlag = demolitionGripSPIDRequestFields.acceptanceFlag
        if (demolitionGripSPIDRequestFields.connectionContributionLossFlag != null) demolitionGripSPIDRequest.connectionContributionLossFlag = demolitionGripSPIDRequestFields.connectionContributionLossFlag
        if (demolitionGripSPIDRequestFields.sendDate != null) demolitionGripSPIDRequest.sendDate = demolitionGripSPIDRequestFields.sendDate
        if (demolitionGripSPIDRequestFields.lastModifiedDate != null) demolitionGripSPIDRequest.lastModifiedDate = demolitionGripSPIDRequestFields.lastModifiedDate

    }

    override fun onNewCompilationHelpFilter() {

        compilationHelpFilter = CompilationHelpFilter()

    }

    /**
     * Same non-null merge for the filter; it writes into the existing field, so
     * onNewCompilationHelpFilter must have created it first.
     */
    override fun setInfoCompilationHelpFilterFields(compilationHelpFilter: CompilationHelpFilter) {

        if (compilationHelpFilter.pod != null) this.compilationHelpFilter.pod = compilationHelpFilter.pod
        if (compilationHelpFilter.orderID != null) this.compilationHelpFilter.orderID = compilationHelpFilter.orderID
        if (compilationHelpFilter.startDate != null) this.compilationHelpFilter.startDate = compilationHelpFilter.startDate
        if (compilationHelpFilter.endDate != null) this.compilationHelpFilter.endDate = compilationHelpFilter.endDate
        if (compilationHelpFilter.province != null) this.compilationHelpFilter.province = compilationHelpFilter.province
        if (compilationHelpFilter.common != null) this.compilationHelpFilter.common = compilationHelpFilter.common
        if (compilationHelpFilter.CAP != null) this.compilationHelpFilter.CAP = compilationHelpFilter.CAP
        if (compilationHelpFilter.tensionTypology != null) this.compilationHelpFilter.tensionTypology = compilationHelpFilter.tensionTypology
        if (compilationHelpFilter.requestTypology != null) this.compilationHelpFilter.requestTypology = compilationHelpFilter.requestTypology


    }

    override fun startAlgorithm(
        buttonType: String,
        requestToSave : DemolitionGripSPIDRequest
    ) {

        // The merge happens before the branch, so both paths, and the handlers they trigger, read
        // the updated request.
        setDemolitionGripSPIDFields(
            requestToSave
        )

        view.showLoading()
        //last step
        if(buttonType == "signAndSend") {

            // signAndSend skips the POD lookup and goes straight to sending the stored draft.
            lastStep(buttonType)

        }
        else {

            // Every other button type verifies the POD first; PodLookupResultHandler receives
            // buttonType to carry the choice on.
            executeVerifyPOD(buttonType)

        }

    }

    private fun executeVerifyPOD(buttonType: String) {

        val bearerToken = "Bearer " + (user.token.result?.sessionId ?: "")
        val userAgent =
            if(user.leadId == "") { StringHelper.buildUserAgent(user, StringBuilder("Android-")) }
            else { StringHelper.buildLeadUserAgent(user, StringBuilder("Android-")) }

        crashlytics.log("New request to SearchPodDM1")
        // Unlike the search in onCompilationHelpPress, this lookup sends the stored pod plus fixed
        // channel, VAT and master-data fields.
        val requestBody = CompilationHelp("dm1", SupplyPointBody(
            username = user.data.contactData?.email,
            podID = demolitionGripSPIDRequest.pod,
            inputChannel = "APP",
            distributorVatNum = "05779711000",
            flagMasterDataProd = "SI"
        ))
        compilationHelpForPODUseCase.execute(
            bearerToken,
            userAgent,
            "SearchPodDM1",
            requestBody,
            PodLookupResultHandler(this, buttonType),
            CompilationHelpErrorHandler(this, "SearchPodDM1", requestBody)
        )

    }

    /**
     * Returns an empty string when contact data or its email is missing.
     */
    override fun getEmailFromFullUser() : String {

        return user.data.contactData?.email ?: ""

    }

    /**
     * Called directly for signAndSend and by SaveDraftResponse after a draft is created. Each
     * matched branch either hides loading or hands it on to the send request. Values other than
     * the three listed match no branch.
     */
    internal fun lastStep(buttonType: String) {

        when(buttonType) {

            "signAndSend" -> {

                executeSendDraftRequest()

            }

            "save" -> {

                view.hideLoading()
                // The popup cannot be dismissed; its two listeners are the only way out.
                PopupDialogUtils.showPopup(
                    context = context,
                    cancelable = false,
                    title="Bozza salvata",
                    msg="Abbiamo salvato la tua comunicazione in bozza.\nPuoi proseguire la compilazione o eliminarla cliccando su “Lista bozze”.",
                    acceptText = "Lista bozze",
                    negativeText = "Home",
                    showAccept = true,
                    showNegative = true,
                    acceptedListener = DemolitionGripSpidDraftListener(this),
                    negativeListener = DemolitionGripSpidNegativeListener(this),
                )

            }

            "goAhead" -> {

                view.hideLoading()
                view.openDemolitionGripSPIDSecondPage()

            }

        }

    }

    /**
     * Creates a new draft from the stored request. SaveDraftResponse then stores the returned
     * draftID and lastModifiedDate and calls lastStep with the same buttonType.
     */
    internal fun executeAddDraftRequest(buttonType: String) {

        val bearerToken = "Bearer " + (user.token.result?.sessionId ?: "")

        val userAgent =
            if(user.leadId == "") { StringHelper.buildUserAgent(user, StringBuilder("Android-")) }
            else { StringHelper.buildLeadUserAgent(user, StringBuilder("Android-")) }

        crashlytics.log("New request to CreateDraftDM1")

        val addDraft = AddDraft(
            reqType = "dm1",
            addDraftBody = AddDraftBody(
                pod = demolitionGripSPIDRequest.pod,
                emailAddress = user.data.contactData?.email,
                address = demolitionGripSPIDRequest.address,
                dueToDemolition = demolitionGripSPIDRequest.dueToDemolition,
                phone = demolitionGripSPIDRequest.phone,
                note = demolitionGripSPIDRequest.note,
                status = demolitionGripSPIDRequest.status,
                acceptanceFlag = demolitionGripSPIDRequest.acceptanceFlag,
                connectionContributionLossFlag = demolitionGripSPIDRequest.connectionContributionLossFlag,
                channel = "APP"
            )
        )

        addDraftUseCase.execute(
            bearerToken,
            userAgent,
            "CreateDraftDM1",
            addDraft,
            SaveDraftResponse(this, buttonType),
            SaveDraftError(this, "CreateDraftDM1", addDraft)
        )

    }

    /**
     * Sends the stored lastModifiedDate with the update; after a create, this is the value
     * SaveDraftResponse stored.
     */
    internal fun executeUpdateDraftRequest(draftID: String, buttonType: String){

        val bearerToken = "Bearer " + (user.token.result?.sessionId ?: "")

        val userAgent =
            if(user.leadId == "") { StringHelper.buildUserAgent(user, StringBuilder("Android-")) }
            else { StringHelper.buildLeadUserAgent(user, StringBuilder("Android-")) }

        crashlytics.log("New request to UpdateDraftDM1 for ID $draftID")

        // Same body as the create request, plus the draft ID and lastModifiedDate.
        val updateDraftDM1 = UpdateDraft(
            reqType = "dm1",
            updateDraftBody = UpdateDraftBody(
                draftID = draftID,
                pod = demolitionGripSPIDRequest.pod,
                emailAddress = user.data.contactData?.email,
                address = demolitionGripSPIDRequest.address,
                dueToDemolition = demolitionGripSPIDRequest.dueToDemolition,
                phone = demolitionGripSPIDRequest.phone,
                note = demolitionGripSPIDRequest.note,
                status = demolitionGripSPIDRequest.status,
                acceptanceFlag = demolitionGripSPIDRequest.acceptanceFlag,
                connectionContributionLossFlag = demolitionGripSPIDRequest.connectionContributionLossFlag,
                lastModifiedDate = demolitionGripSPIDRequest.lastModifiedDate,
                channel = "APP"
            )
        )

        updateDraftUseCase.execute(
            bearerToken,
            userAgent,
            "UpdateDraftDM1",
            updateDraftDM1,
            ValidateResultHandler(this, buttonType),
            UpdateDraftErrorHandler(this, "UpdateDraftDM1", updateDraftDM1)
        )

    }

    /**
     * demolitionGripSPIDRequest.draftID must already be set: the !! below throws
     * NullPointerException when it is null.
     */
    private fun executeSendDraftRequest() {

        val sessionId = user.token.result?.sessionId ?: ""
        val userAgent = StringHelper.buildUserAgent(user, StringBuilder("Android-"))

        crashlytics.log("New request to SendingDM1")

        // The session id appears twice in the header and once more in the bearer string; the
        // remaining header and body fields are empty strings.
        val requestToSend = SendDraft(
            sendDraftHeader = SendDraftHeader(
                "",
                "",
                "",
                sessionId,
                sessionId
            ),
            sendDraftBody = SendDraftBody(
                SendDraftBodyRequest("APP", "DM1", ""),
                SendDraftBodyOrder("", "", ""),
                SendDraftBodyCustomer("", "", "", ""),
                SendDraftBodyDraft(demolitionGripSPIDRequest.draftID!!, "", "", "")
            )
        )

        sendDraftUseCase.execute(
            "Bearer $sessionId",
            userAgent,
            "SendingDM1",
            requestToSend,
            SendDraftResponseHandler(this),
            SendDraftErrorHandler(
                this,
                "SendingDM1",
                requestToSend
            )
        )

    }

    /**
     * Clears every injected use case after the base teardown.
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
    }
}
