/*
 * Drives a multi-step form that is kept as a server-side draft of type "sp2". It also lists,
 * loads, deletes and sends those drafts through the injected use cases. Two pieces of mutable
 * state are shared: shiftImplantsRequest, which holds the form values, and user, which supplies
 * the session id and user agent that every request builds. The view calls startAlgorithm with a
 * button string; the method merges the input, then either saves the draft (add or update, chosen
 * by draftID) or sends it. Each use case receives handler objects that take this presenter, and
 * lastStep turns a button string into the next page, a popup or the send request. destroy clears
 * all seven use cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.crashlytics.CrashlyticsProvider
import app.model.AddDraft
import app.model.AddDraftBody
import app.model.SendDraft
import app.model.SendDraftBody
import app.model.SendDraftBodyCustomer
import app.model.SendDraftBodyDraft
import app.model.SendDraftBodyOrder
import app.model.SendDraftBodyRequest
import app.model.SendDraftHeader
import app.model.StringHelper
import app.model.UpdateDraft
import app.model.UpdateDraftBody
import app.model.User
import app.response.GetDraftByIdData
import app.usecase2.GetCurrentUserUseCase
import app.view2.DraftResumeView
import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftImplantsRequest
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import persistence.Persistence
import base.BasePresenter
import support.ShiftImplantsActivityCompanion
import com.google.firebase.ktx.Firebase

/**
 * Every use case is injected, so this class only builds request objects and hands them, with
 * handlers holding a reference back to it, to the matching execute call. Results come back through
 * those handler classes, not through return values.
 */
class ShiftImplantsPresenter (view: DraftResumeView,
                              persistence: Persistence,
                              private val getCurrentUserUseCase: GetCurrentUserUseCase,
                              private val getDraftListUseCase: DraftListInteractor,
                              private val getDraftByIDUseCase: DraftByIdInteractor,
                              private val addDraftUseCase: AddDraftUseCase,
                              private val updateDraftUseCase: UpdateDraftInteractor,
                              private val deleteDraftUseCase: DeleteDraftUseCase,
                              private val sendDraftUseCase: SendDraftInteractor)
    : BasePresenter<DraftResumeView>(view, persistence, ShiftImplantsActivityCompanion()), IShiftImplantsPresenter {

    /**
     * This class never assigns the request object itself; it must be set through the internal
     * setter before getRequestObject, onNewRequestButtonPress, setRequestFields or startAlgorithm
     * run. Otherwise Kotlin throws UninitializedPropertyAccessException on first access.
     */
    internal lateinit var shiftImplantsRequest: ShiftImplantsRequest
    /**
     * Starts as a default User(). Every request method reads user.token.result?.sessionId with a
     * fallback of "", so a user without a token result yields the header "Bearer " with a trailing
     * space. With sessionId "abc" the header is "Bearer abc".
     */
    internal var user: User = User()

    override fun getUser(): User = user

    /**
     * Used only for breadcrumb logging before each network call, directly or through
     * StringHelper.logWithId.
     */
    internal val crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * Each of the three handlers receives this presenter, so the fetched user or the error is
     * reported back here rather than returned.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            ResumeDraftSuccessHandler(this),
            GenericErrorAction(this),
            NetworkErrorHandler(this)
        )
    }

    /**
     * Returns the live object, not a copy, so later calls to setRequestFields or
     * onNewRequestButtonPress change what the caller holds.
     */
    override fun getRequestObject(): ShiftImplantsRequest {
        return shiftImplantsRequest
    }

    /**
     * Resets the existing object in place, so any reference obtained from getRequestObject sees
     * the cleared form. Every field goes back to null except two. nationCodeDelivery is set to
     * "IT" and status to "Inizializzata". A cleared draftID means the next save in startAlgorithm
     * creates a new draft instead of updating the old one.
     */
    override fun onNewRequestButtonPress() {
        shiftImplantsRequest.draftID = null
        shiftImplantsRequest.applicantTitle = null
        shiftImplantsRequest.otherTitle = null
        shiftImplantsRequest.implantsTypology = null
        shiftImplantsRequest.switchSplitPayment = null
        shiftImplantsRequest.provinceSigle = null
        shiftImplantsRequest.provinceDescription = null
        shiftImplantsRequest.commonDescription = null
        shiftImplantsRequest.commonIstat = null
        shiftImplantsRequest.CAP = null
        shiftImplantsRequest.toponym = null
        shiftImplantsRequest.toponymCod = null
        shiftImplantsRequest.address = null
        shiftImplantsRequest.civicNumber = null
        shiftImplantsRequest.location = null
        shiftImplantsRequest.switchDelivery = null
        shiftImplantsRequest.nationCodeDelivery = "IT"
        shiftImplantsRequest.provinceSigleDelivery = null
        shiftImplantsRequest.provinceDescriptionDelivery = null
        shiftImplantsRequest.commonDescriptionDelivery = null
        shiftImplantsRequest.commonIstatDelivery = null
        shiftImplantsRequest.CAPDelivery = null
        shiftImplantsRequest.toponymDelivery = null
        shiftImplantsRequest.toponymDeliveryCod = null
        shiftImplantsRequest.addressDelivery = null
        shiftImplantsRequest.civicNumberDelivery = null
        shiftImplantsRequest.pressoDelivery = null
        shiftImplantsRequest.locationDelivery = null
        shiftImplantsRequest.reference = null
        shiftImplantsRequest.cellulareTecnico = null
        shiftImplantsRequest.switchCustomerPresence = null
        shiftImplantsRequest.notes = null
        shiftImplantsRequest.cbAcknowledgement = null
        shiftImplantsRequest.status = "Inizializzata"
        shiftImplantsRequest.lastModifiedDate = null
        shiftImplantsRequest.sendDate = null
    }

    /**
     * Merges field by field: only non-null incoming values overwrite, so a null in the argument
     * keeps the current value. An empty string is not null and does overwrite. For example,
     * incoming CAP null keeps the stored CAP, while incoming notes "" replaces the notes with "".
     * This method cannot clear a field back to null; onNewRequestButtonPress does that.
     * nationCodeDelivery is not among the copied fields, so it keeps whatever value it already
     * has.
     */
    override fun setRequestFields(shiftImplantsRequestFields: ShiftImplantsRequest) {
        if (shiftImplantsRequestFields.draftID != null)
            this.shiftImplantsRequest.draftID = shiftImplantsRequestFields.draftID
        if (shiftImplantsRequestFields.applicantTitle != null)
            this.shiftImplantsRequest.applicantTitle = shiftImplantsRequestFields.applicantTitle
        if (shiftImplantsRequestFields.otherTitle != null)
            this.shiftImplantsRequest.otherTitle = shiftImplantsRequestFields.otherTitle
        if (shiftImplantsRequestFields.implantsTypology != null)
            this.shiftImplantsRequest.implantsTypology = shiftImplantsRequestFields.implantsTypology
        if (shiftImplantsRequestFields.switchSplitPayment != null)
            this.shiftImplantsRequest.switchSplitPayment = shiftImplantsRequestFields.switchSplitPayment
        if(shiftImplantsRequestFields.provinceSigle != null)
            this.shiftImplantsRequest.provinceSigle = shiftImplantsRequestFields.provinceSigle
        if(shiftImplantsRequestFields.provinceDescription != null)
            this.shiftImplantsRequest.provinceDescription = shiftImplantsRequestFields.provinceDescription
        if(shiftImplantsRequestFields.commonDescription != null)
            this.shiftImplantsRequest.commonDescription = shiftImplantsRequestFields.commonDescription
        if(shiftImplantsRequestFields.commonIstat != null)
            this.shiftImplantsRequest.commonIstat = shiftImplantsRequestFields.commonIstat
        if(shiftImplantsRequestFields.CAP != null)
            this.shiftImplantsRequest.CAP = shiftImplantsRequestFields.CAP
        if(shiftImplantsRequestFields.toponym != null)
            this.shiftImplantsRequest.toponym = shiftImplantsRequestFields.toponym
        if(shiftImplantsRequestFields.toponymCod != null)
            this.shiftImplantsRequest.toponymCod = shiftImplantsRequestFields.toponymCod
        if(shiftImplantsRequestFields.address != null)
            this.shiftImplantsRequest.address = shiftImplantsRequestFields.address
        if(shiftImplantsRequestFields.civicNumber != null)
            this.shiftImplantsRequest.civicNumber = shiftImplantsRequestFields.civicNumber
        if(shiftImplantsRequestFields.location != null)
            this.shiftImplantsRequest.location = shiftImplantsRequestFields.location
        if (shiftImplantsRequestFields.switchDelivery != null)
            this.shiftImplantsRequest.switchDelivery = shiftImplantsRequestFields.switchDelivery
        if(shiftImplantsRequestFields.provinceSigleDelivery != null)
            this.shiftImplantsRequest.provinceSigleDelivery = shiftImplantsRequestFields.provinceSigleDelivery
        if(shiftImplantsRequestFields.provinceDescriptionDelivery != null)
            this.shiftImplantsRequest.provinceDescriptionDelivery = shiftImplantsRequestFields.provinceDescriptionDelivery
        if(shiftImplantsRequestFields.commonDescriptionDelivery != null)
            this.shiftImplantsRequest.commonDescriptionDelivery = shiftImplantsRequestFields.commonDescriptionDelivery
        if(shiftImplantsRequestFields.commonIstatDelivery != null)
            this.shiftImplantsRequest.commonIstatDelivery = shiftImplantsRequestFields.commonIstatDelivery
        if(shiftImplantsRequestFields.CAPDelivery != null)
            this.shiftImplantsRequest.CAPDelivery = shiftImplantsRequestFields.CAPDelivery
        if(shiftImplantsRequestFields.toponymDelivery != null)
            this.shiftImplantsRequest.toponymDelivery = shiftImplantsRequestFields.toponymDelivery
        if(shiftImplantsRequestFields.toponymDeliveryCod != null)
            this.shiftImplantsRequest.toponymDeliveryCod = shiftImplantsRequestFields.toponymDeliveryCod
        if(shiftImplantsRequestFields.addressDelivery != null)
            this.shiftImplantsRequest.addressDelivery = shiftImplantsRequestFields.addressDelivery
        if(shiftImplantsRequestFields.civicNumberDelivery != null)
            this.shiftImplantsRequest.civicNumberDelivery = shiftImplantsRequestFields.civicNumberDelivery
        if(shiftImplantsRequestFields.pressoDelivery != null)
            this.shiftImplantsRequest.pressoDelivery = shiftImplantsRequestFields.pressoDelivery
        if(shiftImplantsRequestFields.locationDelivery != null)
            this.shiftImplantsRequest.locationDelivery = shiftImplantsRequestFields.locationDelivery
        if (shiftImplantsRequestFields.switchCustomerPresence != null)
            this.shiftImplantsRequest.switchCustomerPresence = shiftImplantsRequestFields.switchCustomerPresence
        if (shiftImplantsRequestFields.reference != null)
            this.shiftImplantsRequest.reference = shiftImplantsRequestFields.reference
        if (shiftImplantsRequestFields.cellulareTecnico != null)
            this.shiftImplantsRequest.cellulareTecnico = shiftImplantsRequestFields.cellulareTecnico
        if (shiftImplantsRequestFields.notes != null)
            this.shiftImplantsRequest.notes = shiftImplantsRequestFields.notes
        if (shiftImplantsRequestFields.cbAcknowledgement != null)
            this.shiftImplantsRequest.cbAcknowledgement = shiftImplantsRequestFields.cbAcknowledgement
        if (shiftImplantsRequestFields.status != null)
            this.shiftImplantsRequest.status = shiftImplantsRequestFields.status
        if (shiftImplantsRequestFields.lastModifiedDate != null)
            this.shiftImplantsRequest.lastModifiedDate = shiftImplantsRequestFields.lastModifiedDate
        if (shiftImplantsRequestFields.sendDate != null)
            this.shiftImplantsRequest.sendDate = shiftImplantsRequestFields.sendDate
    }

    /**
     * The merge must come first, because the add, update and send paths all read the merged
     * shiftImplantsRequest, not the argument. The loading indicator is shown before any request
     * starts.
     */
    override fun startAlgorithm(buttonType: String, requestToSave: ShiftImplantsRequest) {
        setRequestFields(requestToSave)
        view.showLoading()
        if (buttonType == "send") {
            // Sending skips saving: it goes straight to lastStep, which builds the send request
            // from the draftID already held.
            lastStep(buttonType)
            return
        }
        // An empty draftID counts as no draft, so both null and "" take the add path. For example,
        // draftID "" leads to executeAddDraftRequest, while "42" leads to
        // executeUpdateDraftRequest("42", buttonType).
        if (shiftImplantsRequest.draftID != null && shiftImplantsRequest.draftID != "")
            executeUpdateDraftRequest(shiftImplantsRequest.draftID!!, buttonType)
        else
            executeAddDraftRequest(buttonType)
    }

    /**
     * Builds a new "sp2" draft from the merged form and submits it as the "CreateDraftSP2"
     * operation. The pressed button is passed on to the success handler.
     */
    private fun executeAddDraftRequest(selectedButton: String) {

        // The same token, bearer and user-agent lines appear in each request method. A change to
        // how they are built has to be made in every copy.
        val sessionId = user.token.result?.sessionId ?: ""
        val bearer = "Bearer".plus(" ").plus(sessionId)
        // When leadId equals "", the user agent comes from the user id; any other leadId value
        // selects the lead id instead. Both start from the prefix "Android-".
        val userAgent =
            if (user.leadId == "") StringHelper.getUserId(user, StringBuilder("Android-"))
            else StringHelper.getLeadId(user, StringBuilder("Android-"))
        crashlytics.log("New request to CreateDraftSP2")


        // This is an alias of the same object, not a snapshot. The values are read right away into
        // locals, before the request is built.
        val shiftImplantsRequestFields = shiftImplantsRequest
        val status = shiftImplantsRequestFields.status
        val title = shiftImplantsRequestFields.applicantTitle
        val otherTitle = shiftImplantsRequestFields.otherTitle
        val implantsTypology = shiftImplantsRequestFields.implantsTypology
        val switchSplitPayment = shiftImplantsRequestFields.switchSplitPayment
        val phone = shiftImplantsRequestFields.cellulareTecnico
        val reference = shiftImplantsRequestFields.reference
        val switchCustomerPresence = shiftImplantsRequestFields.switchCustomerPresence
        val notes = shiftImplantsRequestFields.notes
        val cbAcknowledgement = shiftImplantsRequestFields.cbAcknowledgement
        // The email comes from the user's contact data, not from the form, and is null when
        // contactData is null.
        val email = user.data.contactData?.email

        val provinceDescription = shiftImplantsRequestFields.provinceDescription
        val provinceSigle = shiftImplantsRequestFields.provinceSigle
        val commonDescription = shiftImplantsRequestFields.commonDescription
        val commonIstat = shiftImplantsRequestFields.commonIstat
        val cap = shiftImplantsRequestFields.CAP
        val toponymCod = shiftImplantsRequestFields.toponymCod
        val toponym = shiftImplantsRequestFields.toponym
        val address = shiftImplantsRequestFields.address
        val number = shiftImplantsRequestFields.civicNumber
        val location = shiftImplantsRequestFields.location

        val nationCodeDelivery = shiftImplantsRequestFields.nationCodeDelivery
        val provinceDescriptionDelivery = shiftImplantsRequestFields.provinceDescriptionDelivery
        val provinceSigleDelivery = shiftImplantsRequestFields.provinceSigleDelivery
        val commonDescriptionDelivery = shiftImplantsRequestFields.commonDescriptionDelivery
        val commonIstatDelivery = shiftImplantsRequestFields.commonIstatDelivery
        val capDelivery = shiftImplantsRequestFields.CAPDelivery
        val toponymDeliveryCod = shiftImplantsRequestFields.toponymDeliveryCod
        val toponymDelivery = shiftImplantsRequestFields.toponymDelivery
        val addressDelivery = shiftImplantsRequestFields.addressDelivery
        val numberDelivery = shiftImplantsRequestFields.civicNumberDelivery
        val locationDelivery = shiftImplantsRequestFields.locationDelivery
        val pressoDelivery = shiftImplantsRequestFields.pressoDelivery

        // The add body carries no draft id and no lastModifiedDate, while the update body carries
        // both.
        val body = AddDraftBody(
            emailAddress = email,
            address = address,
            channel = "APP",
            note = notes,
            status = status,
            applicantTitle = title,
            otherTitle = otherTitle,
            implantTypology = implantsTypology,
            splitPayment = switchSplitPayment,
            technicalReference = reference,
            customerPresence = switchCustomerPresence,
            checkAcknowledgement = cbAcknowledgement,
            provinceDescription = provinceDescription,
            provinceSigle = provinceSigle,
            commonDescription = commonDescription,
            commonIstat = commonIstat,
            cap = cap,
            toponymLabel = toponymCod,
            toponym = toponym,
            civicNumber = number,
            location = location,
            provinceDescriptionDelivery = provinceDescriptionDelivery,
            provinceSigleDelivery = provinceSigleDelivery,
            commonDescriptionDelivery = commonDescriptionDelivery,
            commonIstatDelivery = commonIstatDelivery,
            capDelivery = capDelivery,
            toponymDeliveryLabel = toponymDeliveryCod,
            toponymDelivery = toponymDelivery,
            addressDelivery = addressDelivery,
            civicNumberDelivery = numberDelivery,
            locationDelivery = locationDelivery,
            nationCodeDelivery = nationCodeDelivery,
            pressoDelivery = pressoDelivery,
            cellulareTecnico = phone
        )

        // "sp2" is the same draft type string used for update, list and send, so the four calls
        // address one kind of draft.
        val newDraftForm = AddDraft(
            "sp2", body
        )

        val addDraftSuccessHandler = DraftSavedHandler(this, selectedButton)
        // The error handler gets the operation name and the exact form that was sent, along with
        // this presenter.
        val addDraftErrorHandler = RequestErrorHandler(this, "CreateDraftSP2", newDraftForm)
        addDraftUseCase.execute(bearer, userAgent, "CreateDraftSP2", newDraftForm, addDraftSuccessHandler, addDraftErrorHandler)
    }

    /**
     * Called only from startAlgorithm with a non-null, non-empty draftId. It mirrors
     * executeAddDraftRequest but uses the "UpdateDraftSP2" operation and its own handler classes.
     */
    private fun executeUpdateDraftRequest(draftId: String, selectedButton: String) {

        val sessionId = user.token.result?.sessionId ?: ""
        val bearer = "Bearer".plus(" ").plus(sessionId)
        val userAgent =
            if (user.leadId == "") StringHelper.getUserId(user, StringBuilder("Android-"))
            else StringHelper.getLeadId(user, StringBuilder("Android-"))
        crashlytics.log("New request to UpdateDraftSP2 for ID ".plus(draftId))

        val shiftImplantsRequestFields = shiftImplantsRequest
        // The stored lastModifiedDate is sent back unchanged. It is whatever setRequestFields last
        // merged; onNewRequestButtonPress sets it to null.
        val lastModifiedDate = shiftImplantsRequestFields.lastModifiedDate
        val status = shiftImplantsRequestFields.status
        val title = shiftImplantsRequestFields.applicantTitle
        val otherTitle = shiftImplantsRequestFields.otherTitle
        val implantsTypology = shiftImplantsRequestFields.implantsTypology
        val switchSplitPayment = shiftImplantsRequestFields.switchSplitPayment
        val phone = shiftImplantsRequestFields.cellulareTecnico
        val reference = shiftImplantsRequestFields.reference
        val switchCustomerPresence = shiftImplantsRequestFields.switchCustomerPresence
        val notes = shiftImplantsRequestFields.notes
        val cbAcknowledgement = shiftImplantsRequestFields.cbAcknowledgement
        val email = user.data.contactData?.email

        val provinceDescription = shiftImplantsRequestFields.provinceDescription
        val provinceSigle = shiftImplantsRequestFields.provinceSigle
        val commonDescription = shiftImplantsRequestFields.commonDescription
        val commonIstat = shiftImplantsRequestFields.commonIstat
        val cap = shiftImplantsRequestFields.CAP
        val toponymCod = shiftImplantsRequestFields.toponymCod
        val toponym = shiftImplantsRequestFields.toponym
        val address = shiftImplantsRequestFields.address
        val number = shiftImplantsRequestFields.civicNumber
        val location = shiftImplantsRequestFields.location

        val nationCodeDelivery = shiftImplantsRequestFields.nationCodeDelivery
        val provinceDescriptionDelivery = shiftImplantsRequestFields.provinceDescriptionDelivery
        val provinceSigleDelivery = shiftImplantsRequestFields.provinceSigleDelivery
        val commonDescriptionDelivery = shiftImplantsRequestFields.commonDescriptionDelivery
        val commonIstatDelivery = shiftImplantsRequestFields.commonIstatDelivery
        val capDelivery = shiftImplantsRequestFields.CAPDelivery
        val toponymDeliveryCod = shiftImplantsRequestFields.toponymDeliveryCod
        val toponymDelivery = shiftImplantsRequestFields.toponymDelivery
        val addressDelivery = shiftImplantsRequestFields.addressDelivery
        val numberDelivery = shiftImplantsRequestFields.civicNumberDelivery
        val locationDelivery = shiftImplantsRequestFields.locationDelivery
        val pressoDelivery = shiftImplantsRequestFields.pressoDelivery

        val body = UpdateDraftBody(
            draftID = draftId,
            address = address,
            emailAddress = email,
            channel = "APP",
            note = notes,
            status = status,
            lastModifiedDate = lastModifiedDate,
            applicantTitle = title,
            otherTitle = otherTitle,
            implantTypology = implantsTypology,
            splitPayment = switchSplitPayment,
            technicalReference = reference,
            customerPresence = switchCustomerPresence,
            checkAcknowledgement = cbAcknowledgement,
            provinceDescription = provinceDescription,
            provinceSigle = provinceSigle,
            commonDescription = commonDescription,
            commonIstat = commonIstat,
            cap = cap,
            toponymLabel = toponymCod,
            toponym = toponym,
            civicNumber = number,
            location = location,
            provinceDescriptionDelivery = provinceDescriptionDelivery,
            provinceSigleDelivery = provinceSigleDelivery,
            commonDescriptionDelivery = commonDescriptionDelivery,
            commonIstatDelivery = commonIstatDelivery,
            capDelivery = capDelivery,
            toponymDeliveryLabel = toponymDeliveryCod,
            toponymDelivery = toponymDelivery,
            addressDelivery = addressDelivery,
            civicNumberDelivery = numberDelivery,
            locationDelivery = locationDelivery,
            nationCodeDelivery = nationCodeDelivery,
            pressoDelivery = pressoDelivery,
            cellulareTecnico = phone
        )

        val updateDraftForm = UpdateDraft(
            "sp2", body)

        val updateSuccessHandler = ShiftImplantsUpdateDraftHandler(this, selectedButton)
        val updateErrorHandler = ShiftImplantsUpdateDraftErrorHandler(this, "UpdateDraftSP2", updateDraftForm)
        updateDraftUseCase.execute(
            bearer, userAgent, "UpdateDraftSP2", updateDraftForm, updateSuccessHandler, updateErrorHandler
        )
    }

    /**
     * Shows loading, then asks for one draft by id. Both handlers receive the draftID, so each
     * result can be tied to the draft that was clicked.
     */
    override fun onResumeDraftClick(draftID: String) {
        view.showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val bearer = "Bearer".plus(" ").plus(sessionId)
        val userAgent =
            if (user.leadId == "") StringHelper.getUserId(user, StringBuilder("Android-"))
            else StringHelper.getLeadId(user, StringBuilder("Android-"))
        crashlytics.log("New request to GetDraftByIDSP2")

        val draftByIdResponseHandler = DraftByIdResponseHandler(this, draftID)
        val draftListRequestErrorHandler = ShiftRequestErrorHandler(this, "GetDraftByIDSP2", draftID)
        // Argument order differs from add, update and delete: here the operation name comes before
        // the user agent.
        getDraftByIDUseCase.execute(bearer, "GetDraftByIDSP2", userAgent, draftID, draftByIdResponseHandler, draftListRequestErrorHandler)
    }

    /**
     * The id and lastModifiedDate come from the caller, not from shiftImplantsRequest, so deleting
     * a listed draft does not touch the form currently held. The error handler keeps both values
     * along with the operation name.
     */
    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        view.showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val bearer = "Bearer".plus(" ").plus(sessionId)
        val userAgent =
            if (user.leadId == "") StringHelper.getUserId(user, StringBuilder("Android-"))
            else StringHelper.getLeadId(user, StringBuilder("Android-"))
        // Logs through StringHelper.logWithId with this presenter's crashlytics instance, instead
        // of calling crashlytics.log directly as the other request methods do.
        StringHelper.logWithId("New request to DeleteDraftSP2 for ID ", draftID, crashlytics)

        val deleteNewRequestHandler = ShiftImplantsNewRequestHandler(this)
        val deleteDraftErrorHandler = ShiftDraftErrorHandler(this, "DeleteDraftSP2", draftID, lastModifiedDate)
        deleteDraftUseCase.execute(bearer, userAgent, "DeleteDraftSP2", draftID, lastModifiedDate, deleteNewRequestHandler, deleteDraftErrorHandler)

    }

    // Moves the flow on according to the pressed button
    internal fun lastStep(selectedButton: String) {
        // The string must match exactly. Any other value matches no branch, so nothing happens and
        // the loading shown by startAlgorithm is not hidden here.
        when (selectedButton) {
            "goAheadFirstStep" -> {
                view.hideLoading()
                // The false argument is the only flag passed to showSecondPage from this class.
                view.showSecondPage(false)
            }
            "goAheadSecondStep" -> {
                view.hideLoading()
                view.showThirdPage()
            }
            "save" -> {
                view.hideLoading()
                // Both buttons get listeners built on this presenter, so the user's choice after a
                // save comes back here. The dialog text is fixed.
                PopupDialogUtils.showPopup(
                    context = context,
                    title = "Bozza salvata",
                    msg = "Abbiamo salvato la tua comunicazione in bozza.\n" +
                            "Puoi proseguire la compilazione o eliminarla cliccando su \u201CLista bozze\u201D.",
                    acceptText = "Lista bozze",
                    negativeText = "Home",
                    showAccept = true,
                    showNegative = true,
                    acceptedListener = ShiftImplantsAcceptListener(this),
                    negativeListener = ShiftImplantsNegativeListener(this)
                )
            }
            "send" -> {
                // Loading is not hidden on this branch; the send request starts while it is still
                // shown.
                executeSendDraftRequest()
            }
        }
    }

    /**
     * Sends the saved draft, identified only by shiftImplantsRequest.draftID, as the "SendingSP2"
     * operation. Most body fields are empty strings.
     */
    private fun executeSendDraftRequest() {

        val sessionId = user.token.result?.sessionId ?: ""
        val bearer = "Bearer".plus(" ").plus(sessionId)
        // Unlike the other request methods, the user agent here always comes from the user id,
        // whatever leadId holds.
        val userAgent = StringHelper.getUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to SendingSP2")

        // The session id fills the last two header fields, and the other header fields go out
        // blank.
        val headerVar = SendDraftHeader("", "", "", sessionId, sessionId)
        // The channel "APP" and the type "sp2" match the values used in the add and update bodies.
        val vBodyRequest = SendDraftBodyRequest("APP", "sp2", "")
        val vBodyOrder = SendDraftBodyOrder("", "", "")
        val vBodyCustomer = SendDraftBodyCustomer("", "", "", "")
        // The !! makes a null draftID throw NullPointerException before any request is made. A
        // send therefore needs the draft id to be in shiftImplantsRequest already, either merged
        // from requestToSave or set earlier. An empty draftID is not checked here and would be
        // sent as "".
        val vBodyDraft = SendDraftBodyDraft(shiftImplantsRequest.draftID!!, "", "", "")

        val vBody = SendDraftBody(vBodyRequest, vBodyOrder, vBodyCustomer, vBodyDraft)
        val sendDraft = SendDraft(headerVar, vBody)

        // The error handler receives the full SendDraft object and the operation name, like the
        // add and update error handlers.
        val sendNewRequestHandler = ShiftImplantsSendDraftHandler(this)
        val sendDraftErrorHandler = ShiftImplantsSendDraftErrorHandler(this, "SendingSP2", sendDraft)
        sendDraftUseCase.execute(bearer, userAgent, "SendingSP2", sendDraft, sendNewRequestHandler, sendDraftErrorHandler)
    }

    // True when the delivery address differs from the implant address or the care-of field is empty
    override fun disableOrEnableDeliverySwitch(data: GetDraftByIdData): Boolean {
        // The fields are compared in pairs with Kotlin's ==, so two nulls count as equal.
        // nationCodeDelivery and the toponym label fields are not compared. Example: two identical
        // addresses with pressoDelivery "c/o Rossi" give false. The same addresses with
        // pressoDelivery "" give true. With pressoDelivery null the care-of test is false, because
        // null is not equal to "".
        return data.provinceSigleDelivery != data.provinceSigle
                || data.provinceDescriptionDelivery != data.provinceDescription
                || data.commonIstatDelivery != data.commonIstat
                || data.commonDescriptionDelivery != data.commonDescription
                || data.capDelivery != data.cap
                || data.toponymDelivery != data.toponym
                || data.addressDelivery != data.address
                || data.civicNumberDelivery != data.civicNumber
                || data.pressoDelivery == ""
                || data.locationDelivery != data.location
    }

    /**
     * Shows loading, then requests every "sp2" draft as the "GetAllDraftSP2" operation. The error
     * handler is given the same operation name and type string.
     */
    override fun getDrafts() {
        view.showLoading()
        val sessionId = user.token.result?.sessionId ?: ""
        val bearer = "Bearer".plus(" ").plus(sessionId)
        val userAgent =
            if (user.leadId == "") StringHelper.getUserId(user, StringBuilder("Android-"))
            else StringHelper.getLeadId(user, StringBuilder("Android-"))
        crashlytics.log("New request to GetAllDraftSP2")

        val draftListResponseHandler = ShiftImplantsDraftListHandler(this)
        val draftListRequestErrorHandler = ShiftImplantsRequestErrorHandler(this, "GetAllDraftSP2", "sp2")
        // Like GetDraftByIDSP2, this call puts the operation name before the user agent. The fifth
        // argument is passed as null.
        getDraftListUseCase.execute(
            bearer, "GetAllDraftSP2", userAgent, "sp2", null, draftListResponseHandler, draftListRequestErrorHandler
        )
    }

    /**
     * Runs the base cleanup first, then clears all seven use cases passed to the constructor, so
     * no handler should call back into this presenter afterwards. A new use case field must also
     * be cleared here.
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
    }
}
