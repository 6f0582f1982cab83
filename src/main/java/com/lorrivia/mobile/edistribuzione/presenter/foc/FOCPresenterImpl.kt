/*
 * Drives the first FOC screen: it loads the current user, turns a scanned QR or Data Matrix code
 * (or typed values) into a pod and order number, checks eligibility, and then sends the request.
 * Every network call goes through a use case paired with a result handler and an error handler,
 * each built around this presenter. The methods share two pieces of state, user and
 * compilationHelpFilter. The request methods read the token, leadId, email and contact data from
 * whatever user holds at call time, so onViewStartReady is the step that loads it. destroy clears
 * every use case.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc

import app.usecase2.GetCurrentUserUseCase
import app.talvelio.CheckTalvelioUseCase
import app.talvelio.SendFoc
import com.google.zxing.integration.android.IntentResult
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.ui.util.PodValidator
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import header.AuthHeader
import app.model.AccessLevel
import app.model.CheckTalvelio
import app.model.CheckTalvelioBody
import app.model.CompilationHelp
import app.model.GetUserDataRequest
import app.model.SendFOC
import app.model.SendFOCBody
import app.model.SendFOCBodyCustomer
import app.model.SendFOCBodyDraft
import app.model.SendFOCBodyOrder
import app.model.SendFOCBodyRequest
import app.model.SendFOCHeader
import app.model.StringHelper
import app.model.SupplyPointBody
import app.model.User
import base.BasePresenter
import app.crashlytics.CrashlyticsProvider
import app.view2.FOCView
import persistence.Persistence
import app.usecase.CompilationHelpUseCase
import app.usecase.UserDataInteractor

/**
 * The user field starts as an empty User(), so any request built before the user is loaded is
 * filled from that default's fields.
 */
class FOCPresenterImpl internal constructor(view: FOCView,
                                        persistence: Persistence,
                                        val getCurrentUserUseCase: GetCurrentUserUseCase,
                                        private val checkTalvelioUseCase: CheckTalvelioUseCase,
                                        private val sendFOCUseCase: SendFoc,
                                        private val compilationHelpUseCase: CompilationHelpUseCase,
                                        private val getUserDataUseCase: UserDataInteractor
)
    : BasePresenter<FOCView>(view, persistence, AuthHeader()),

        FOCPresenter {
    var error005Msg: String = ""
    /**
     * It is an internal var, so another FirebaseCrashlytics instance can be put in within the
     * module. Each request method logs a breadcrumb through it just before executing.
     */
    internal var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
    /**
     * JvmName renames the property getter so it doesn't clash on the JVM with the overridden
     * getCompilationHelpFilter(). Because the property is lateinit, reading it before assignment
     * throws UninitializedPropertyAccessException; this also applies to the merge and reset
     * methods below.
     */
    @get:JvmName("currentCompilationHelpFilter")
    lateinit var compilationHelpFilter: CompilationHelpFilter

    override fun getCompilationHelpFilter(): CompilationHelpFilter = compilationHelpFilter


    /**
     * A null access level is returned as is; onSendButtonPress treats null like any level other
     * than LIGHT.
     */
    override fun getUserAccess(): AccessLevel? {
        return user.access
    }

    /**
     * This uses the same JvmName renaming as compilationHelpFilter, to avoid a clash with the
     * overridden getUser().
     */
    @get:JvmName("currentUser")
    var user: User = User()

    override fun getUser(): User = user

    /**
     * Parses the scanner result by its format name, validates the pieces and then runs the same
     * eligibility check as a manual entry. Every rejection path ends in the same popup.
     */
    override fun checkQRCodeResult(result: IntentResult) {

        // Null or empty scanner contents, for example from a cancelled scan, show the invalid-code
        // popup and stop.
        if (result.contents.isNullOrEmpty()) {
            showPopUpQRCodeError()
            return
        }

        try {
            var pod: String
            var orderNumber: String
            when {
                // The QR_CODE layout drops the first 4 chars, takes the next 15 as the order
                // number and keeps the rest as the pod. For example, a 30-char payload gives a
                // 15-char order number and an 11-char pod. A payload shorter than 19 chars makes
                // substring throw, and the catch below handles it.
                result.formatName == "QR_CODE" -> {
                    pod = result.contents.substring(4, result.contents.length)
                    orderNumber = pod.substring(0, 15)
                    pod = pod.substring(15, pod.length)
                }
                // The DATA_MATRIX layout is space-separated: the first token minus its first 4
                // chars is the order number, and the second token is the pod. A payload with no
                // space throws IndexOutOfBoundsException, which the catch below handles.
                result.formatName == "DATA_MATRIX" -> {
                    orderNumber = result.contents.split(" ")[0]
                    orderNumber = orderNumber.substring(4, orderNumber.length)
                    pod = result.contents.split(" ")[1]
                }
                else -> {
                    showPopUpQRCodeError()
                    return
                }
            }
            // A pod shorter than 6 chars, or an order number that fails
            // PodValidator.isProductionPODOk, is rejected.
            if (pod.length < 6 || !PodValidator.isProductionPODOk(orderNumber)) {
                showPopUpQRCodeError()
                return
            }
            // Same order as the activity's call: the pod first, then the order (practice) number.
            onGoAheadButtonPress(pod, orderNumber)
        } catch (error: Exception) {
            showPopUpQRCodeError()
        }
    }

    /**
     * Requests SearchPodFOC compilation help for the user's email after showing the loading state.
     * The outcome is left to CompilationHelpResultHandler or RequestErrorHandler.
     */
    override fun compilationHelp() {
        view.showLoading()

        val res = user.token.result
        // The Bearer prefix is always added, so with no token result the value becomes "Bearer "
        // followed by an empty session id.
        val authorization = "Bearer ${res?.sessionId ?: ""}"
        val userCh = StringHelper.appendUserId(user, StringBuilder("Android-"))

        crashlytics.log("New request to SearchPodFOC")

        // The email is null when contactData is missing, and it is passed through as is.
        val body = SupplyPointBody(user
                .data
                .contactData
                ?.email)

        val compilationHelp = CompilationHelp("foc", body)

        compilationHelpUseCase.execute(authorization, userCh, "SearchPodFOC", compilationHelp,
                CompilationHelpResultHandler(this),
                RequestErrorHandler(this, "SearchPodFOC", compilationHelp))

    }

    /**
     * Checks eligibility with a null authorization. The caller is identified by lead id when one
     * is set, otherwise by user id. The pod and practice code travel with CheckTalvelioHandler.
     */
    override fun onGoAheadButtonPress(pod: String, practiceCode: String) {
        view.showLoading()

        // An empty leadId selects the user id as the suffix after "Android-"; any other value
        // selects the lead id.
        val userCh: String = if (user.leadId == "") {
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }

        crashlytics.log("New request to CheckEligibilityFOC")

        val checkTalvelio = CheckTalvelio("foc", CheckTalvelioBody(pod, practiceCode))
        checkTalvelioUseCase.execute(null,
                userCh,
                "CheckEligibilityFOC",
                checkTalvelio,
                CheckTalvelioHandler(this, pod, practiceCode),
                MethodUserErrorHandler(this, "CheckEligibilityFOC", checkTalvelio))
    }

    /**
     * Returns an empty string rather than null when contact data or its email is missing.
     */
    override fun getEmailFromFullUser(): String {
        return user.data.contactData?.email ?: ""
    }

    override fun onSendButtonPress(pod: String, practiceCode: String, email: String) {
        view.showLoading()

        // Any access level other than LIGHT, including null, takes the profile path.
        // GetCurrentUserCallback receives the same pod, practice code and email.
        if (user.access != AccessLevel.LIGHT) {
            // Without LIGHT access the user profile is loaded before sending
            executeGetUserData(pod, practiceCode, email)
        } else {
            executeSendFOC(pod, practiceCode, email)
        }
    }

    /**
     * Copies the non-null fields of the given filter into the current one
     */
    override fun setInfoCompilationHelpFilterFields(compilationHelpFilter: CompilationHelpFilter) {
        // Fields left null in the argument keep their current value, so a partial filter
        // overwrites only what it carries. The current filter must already be assigned, or the
        // first access throws.
        if (compilationHelpFilter.pod != null) {
            this.compilationHelpFilter.pod =
                    compilationHelpFilter.pod
        }

        if (compilationHelpFilter.orderID != null) {
            this.compilationHelpFilter.orderID =
                    compilationHelpFilter.orderID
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
        if (compilationHelpFilter.istatCode != null) {
            this.compilationHelpFilter.istatCode = compilationHelpFilter.istatCode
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
     * Starts loading the current user. The first lambda shows a generic error. The second shows a
     * generic error only when checkAndDisplayNetworkError(it) returns false.
     */
    override fun onViewStartReady() {
        // Get current user data
        getCurrentUserUseCase.execute(UserLoadedFirstPageHandler(this),
                { view.showGenericError() },
                {
                    if (!checkAndDisplayNetworkError(it)) {
                        view.showGenericError()
                    }
                })
    }

    /**
     * Clears each of the five use cases after the base class cleanup has run.
     */
    override fun destroy() {
        super.destroy()

        getCurrentUserUseCase.clear()
        checkTalvelioUseCase.clear()
        sendFOCUseCase.clear()
        compilationHelpUseCase.clear()
        getUserDataUseCase.clear()
    }

    /**
     * Builds and sends the FOC request. Unlike the other calls here, the session id goes in
     * without a "Bearer " prefix and fills two header slots. The remaining header and body strings
     * are fixed literals or empty.
     */
    internal fun executeSendFOC(pod: String, practiceCode: String, email: String) {

        // Prefers user.phone. If it is empty, the contact-data mobile number is used instead, and
        // that is null when contactData is null.
        val contactNumber =
                if (user.phone == "") {
                    // fall back to the mobile number of the contact data
                    user.data.contactData?.cellulare
                } else {
                    user.phone
                }

        val userCh: String = if (user.leadId == "") {
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        val res = user.token.result
        val authorization: String = res?.sessionId ?: ""

        val body = SendFOCBody(SendFOCBodyRequest("APP", "foc", "", "true"),
                SendFOCBodyOrder(practiceCode, "", pod),
                SendFOCBodyCustomer(contactNumber, email), SendFOCBodyDraft("", "Inoltrata", "", ""))

        val sendFocHeader = SendFOCHeader("", "", "", authorization, authorization)

        val sendFoc = SendFOC(sendFocHeader, body)

        crashlytics.log("New request to SendingFOC")

        sendFOCUseCase.execute(userCh, sendFoc,
                SendFocResponseHandler(this, pod, practiceCode, email),
                SendFocErrorHandler(this, sendFoc))
    }

    /**
     * Loads the profile using a Bearer session id and the user id, never the lead id, keyed by
     * user.email.
     */
    private fun executeGetUserData(pod: String, practiceCode: String, email: String) {

        val res = this.user.token.result
        var authorization = res?.sessionId ?: ""
        authorization = "Bearer $authorization"
        val userCh = StringHelper.appendUserId(user, StringBuilder("Android-"))

        val userDataReq = GetUserDataRequest(user.email)

        crashlytics.log("New request to GET_PROFILE")

        getUserDataUseCase.execute(authorization, userCh, userDataReq,
                GetCurrentUserCallback(this, pod, practiceCode, email),
                GetProfileErrorHandler(this, userDataReq))

    }

    /**
     * There are three outcomes. If both flags are true, a blocking error message is shown. If TEC
     * is uploaded without attachments, the second page opens directly. Every other combination,
     * including any null flag, asks for confirmation in a yes/no popup whose accept listener
     * carries the pod and order number.
     */
    internal fun onCheckTalvelioSuccess(hasTecUploaded: Boolean?,
                                             hasAttachments: Boolean?,
                                             pod: String?, orderNumber: String?) {

        if (hasTecUploaded == true && hasAttachments == true) {
            view.showError("Ti invitiamo a ricontrollare il documento Specifica Tecnica rilasciato dal nostro personale nel quale è previsto l’invio di allegati." + "\n\nPer inoltrarci i documenti richiesti, utilizza il servizio Fine Opere Cliente disponibile nell’area riservata del portale.")
        } else if (hasTecUploaded == true && hasAttachments == false) {
            view.openFOCSecondPage(pod, orderNumber)
        } else {
            // Show POPUP
            val context = context
            PopupDialogUtils.showPopup(context,
                    false,
                    context.getString(R.string.title_attention),
                    "Se la Specifica Tecnica prevede l’invio di allegati (es. permessi su proprietà privata o condominiale ecc.) utilizza questo servizio nell’area riservata del portale web, altrimenti prosegui qui.\n\nVuoi proseguire?",
                    context.getString(R.string.yes),
                    context.getString(R.string.no),
                    null,
                    true,
                    true,
                    false,
                    FocAcceptedListener(this, pod, orderNumber),
                    FocNegativeListener(this),
                    null)
        }
    }

    /**
     * Reset global filters
     */
    internal fun onNewCompilationHelpFilter() {
        // Clears the eight search fields but keeps pod and orderID, so the selected supply point
        // survives a reset.
        compilationHelpFilter.startDate = null
        compilationHelpFilter.endDate = null
        compilationHelpFilter.province = null
        compilationHelpFilter.common = null
        compilationHelpFilter.istatCode = null
        compilationHelpFilter.CAP = null
        compilationHelpFilter.tensionTypology = null
        compilationHelpFilter.requestTypology = null
    }

    /**
     * A single OK-button popup with no listeners, shared by every rejection path in
     * checkQRCodeResult.
     */
    private fun showPopUpQRCodeError() {
        val context = context
        PopupDialogUtils.showPopup(context,
                false,
                "Codice non valido",
                "Il Datamatrix che hai inquadrato non appartiene al documento “Specifica Tecnica” associato alla tua richiesta.\nTi invitiamo a ripetere la procedura di scannerizzazione. Se hai bisogno di altre ulteriori informazioni, chiamaci al Numero Verde 800.555 dal lunedì al venerdì dalle 9 alle 18 e il sabato dalle 9 alle 13",
                context.getString(android.R.string.ok),
                null,
                null,
                true,
                false,
                false,
                null,
                null,
                null)

    }

}
