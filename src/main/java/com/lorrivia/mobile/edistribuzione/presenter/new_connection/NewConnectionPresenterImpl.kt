/*
 * Drives a four-step form for a new-connection request of type "n01". It keeps one mutable
 * NewConnectionRequest, merges field updates into it, and turns it into create, update, list,
 * fetch, delete and send calls on injected use cases. Every remote call builds a "Bearer" header
 * from the user's session id and an app id prefixed with "Android-", then passes success and
 * failure to handler objects that receive this presenter. startAlgorithm is the main entry point:
 * it merges fields, shows loading, then sends or saves, while lastStep maps a button type to the
 * next page, a popup or the send request.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.usecase2.GetCurrentUserUseCase
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.model.request_object.NewConnectionRequest
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.google.firebase.crashlytics.ktx.crashlytics
import disposable.DisposableManager
import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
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
import app.view2.FourStepDraftView
import com.google.firebase.ktx.Firebase
import persistence.Persistence

/**
 * Presenter for the four-step draft view; it gets the view, persistence and a fresh
 * DisposableManager through BasePresenter, and gets one use case for each remote operation through
 * its constructor.
 */
class NewConnectionPresenterImpl(
    view: FourStepDraftView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val addDraftUseCase: AddDraftUseCase,
    private val getDraftListUseCase: DraftListInteractor,
    private val getDraftByIDUseCase: DraftByIdInteractor,
    private val deleteDraftUseCase: DeleteDraftUseCase,
    private val updateDraftUseCase: UpdateDraftInteractor,
    private val sendDraftUseCase: SendDraftInteractor
) : BasePresenter<FourStepDraftView>(view, persistence, DisposableManager()), NewConnectionPresenter {

    /**
     * Crashlytics instance used to log a line before each request; it is internal, so other
     * classes in the same module can reach it.
     */
    internal val crashlytics = Firebase.crashlytics
    /**
     * Starts as a default User and is an internal var, so other classes in the module can replace
     * it. Every request reads the token, leadId and contact email from here, so a request built
     * before replacement uses the default user's values.
     */
    internal var user: User = User()
    /**
     * The one request object that every builder below reads. It must be assigned before any method
     * touches it, because reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var newConnectionRequest: NewConnectionRequest

    /**
     * Executes a request to add a new Draft.
     */
    private fun executeAddDraftRequest(buttonType: String) {
        // A null token result falls back to an empty session id, so the header becomes "Bearer "
        // with nothing after it.
        val sessionId = user.token.result?.sessionId ?: ""
        val bearer = "Bearer $sessionId"

        // An empty leadId selects the user-id form of the app id, and any other leadId selects the
        // lead-id form. Both forms start from the same "Android-" prefix.
        val appId = if (user.leadId == "") {
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }

        // Logged before the call, so a crash report shows which request was in flight.
        crashlytics.log("New request to CreateDraftN01")
        // Creation body with no draftID and no lastModifiedDate. Some fields are renamed on the
        // way: tensionNeed becomes tension, switchRegimeSplit becomes splitPayment, reference
        // becomes technicalReference, toponymCod becomes toponymLabel and notes becomes note.
        // channel is fixed to "APP", and the email comes from the user, not the request. Keep this
        // mapping in step with the update body below.
        val addDraft = AddDraft(
            "n01",
            AddDraftBody(
                status = newConnectionRequest.status,
                useType = newConnectionRequest.useType,
                other = newConnectionRequest.other,
                propertyType = newConnectionRequest.propertyType,
                tension = newConnectionRequest.tensionNeed,
                powerNeed = newConnectionRequest.powerNeed,
                otherPowerNeed = newConnectionRequest.otherPowerNeed,
                powerNeedWithLimitationFlag = newConnectionRequest.powerNeedWithLimitationFlag,
                splitPayment = newConnectionRequest.switchRegimeSplit,
                technicalReference = newConnectionRequest.reference,
                cellulareTecnico = newConnectionRequest.cellulareTecnico,
                channel = "APP",
                note = newConnectionRequest.notes,
                emailAddress = user.data.contactData?.email,
                provinceDescription = newConnectionRequest.provinceDescription,
                provinceSigle = newConnectionRequest.provinceSigle,
                commonDescription = newConnectionRequest.commonDescription,
                commonIstat = newConnectionRequest.commonIstat,
                cap = newConnectionRequest.CAP,
                toponymLabel = newConnectionRequest.toponymCod,
                toponym = newConnectionRequest.toponym,
                address = newConnectionRequest.address,
                civicNumber = newConnectionRequest.civicNumber,
                internal = newConnectionRequest.internal,
                location = newConnectionRequest.location,
                provinceDescriptionDelivery = newConnectionRequest.provinceDescriptionDelivery,
                provinceSigleDelivery = newConnectionRequest.provinceSigleDelivery,
                commonDescriptionDelivery = newConnectionRequest.commonDescriptionDelivery,
                commonIstatDelivery = newConnectionRequest.commonIstatDelivery,
                capDelivery = newConnectionRequest.CAPDelivery,
                toponymDeliveryLabel = newConnectionRequest.toponymDeliveryCod,
                toponymDelivery = newConnectionRequest.toponymDelivery,
                addressDelivery = newConnectionRequest.addressDelivery,
                civicNumberDelivery = newConnectionRequest.civicNumberDelivery,
                locationDelivery = newConnectionRequest.locationDelivery,
                nationCodeDelivery = newConnectionRequest.nationCodeDelivery,
                pressoDelivery = newConnectionRequest.pressoDelivery
            )
        )

        // buttonType goes to the success handler so that the flow can continue to the right step
        // after saving. The error handler gets the operation name and the exact body that was
        // sent.
        addDraftUseCase.execute(
            bearer,
            appId,
            "CreateDraftN01",
            addDraft,
            onSuccess = SaveDraftResultHandler(this, buttonType),
            onError = AddDraftErrorHandler(this,  "CreateDraftN01", addDraft)
        )
    }

    /**
     * Executes a request to update an existing Draft.
     */
    private fun executeUpdateDraftRequest(draftID: String, buttonType: String) {
        // Same header and app-id rules as the create request.
        val sessionId = user.token.result?.sessionId ?: ""
        val bearer = "Bearer $sessionId"

        val appId = if (user.leadId == "") {
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }

        // The draft id is part of the log line, so a crash report shows which draft was being
        // updated.
        crashlytics.log("New request to UpdateDraftN01 for ID $draftID")
        // Same mapping as the create body, plus draftID and lastModifiedDate. A field added to one
        // body usually has to be added to the other.
        val updateDraft = UpdateDraft(
            "n01",
            UpdateDraftBody(
                draftID = draftID,
                status = newConnectionRequest.status,
                useType = newConnectionRequest.useType,
                other = newConnectionRequest.other,
                propertyType = newConnectionRequest.propertyType,
                tension = newConnectionRequest.tensionNeed,
                powerNeed = newConnectionRequest.powerNeed,
                otherPowerNeed = newConnectionRequest.otherPowerNeed,
                powerNeedWithLimitationFlag = newConnectionRequest.powerNeedWithLimitationFlag,
                splitPayment = newConnectionRequest.switchRegimeSplit,
                technicalReference = newConnectionRequest.reference,
                cellulareTecnico = newConnectionRequest.cellulareTecnico,
                channel = "APP",
                note = newConnectionRequest.notes,
                emailAddress = user.data.contactData?.email,
                lastModifiedDate = newConnectionRequest.lastModifiedDate,
                provinceDescription = newConnectionRequest.provinceDescription,
                provinceSigle = newConnectionRequest.provinceSigle,
                commonDescription = newConnectionRequest.commonDescription,
                commonIstat = newConnectionRequest.commonIstat,
                cap = newConnectionRequest.CAP,
                toponymLabel = newConnectionRequest.toponymCod,
                toponym = newConnectionRequest.toponym,
                address = newConnectionRequest.address,
                civicNumber = newConnectionRequest.civicNumber,
                internal = newConnectionRequest.internal,
                location = newConnectionRequest.location,
                provinceDescriptionDelivery = newConnectionRequest.provinceDescriptionDelivery,
                provinceSigleDelivery = newConnectionRequest.provinceSigleDelivery,
                commonDescriptionDelivery = newConnectionRequest.commonDescriptionDelivery,
                commonIstatDelivery = newConnectionRequest.commonIstatDelivery,
                capDelivery = newConnectionRequest.CAPDelivery,
                toponymDeliveryLabel = newConnectionRequest.toponymDeliveryCod,
                toponymDelivery = newConnectionRequest.toponymDelivery,
                addressDelivery = newConnectionRequest.addressDelivery,
                civicNumberDelivery = newConnectionRequest.civicNumberDelivery,
                locationDelivery = newConnectionRequest.locationDelivery,
                nationCodeDelivery = newConnectionRequest.nationCodeDelivery,
                pressoDelivery = newConnectionRequest.pressoDelivery
            )
        )

        // Uses a different success handler from the create path, but buttonType is passed on in
        // the same way.
        updateDraftUseCase.execute(
            bearer,
            appId,
            "UpdateDraftN01",
            updateDraft,
            onSuccess = DraftStepResponseHandler(this, buttonType),
            onError = UpdateDraftErrorHandler(this, "UpdateDraftN01", updateDraft)
        )
    }

    /**
     * Worked example: when every compared pair is equal and pressoDelivery is "c/o", the result is
     * false. Changing only capDelivery makes it true. A null pressoDelivery does not equal "", so
     * it does not trigger true on its own. Two nulls in a pair count as equal. The internal and
     * nationCodeDelivery fields are not compared.
     */
    override fun disableOrEnableDeliverySwitch(data: GetDraftByIdData): Boolean {
        //True when any delivery address field differs from its home address counterpart
        //or the delivery "presso" field is empty
        return  with(data) {
            provinceSigleDelivery != provinceSigle ||
                    provinceDescriptionDelivery != provinceDescription ||
                    commonIstatDelivery != commonIstat ||
                    commonDescriptionDelivery != commonDescription ||
                    capDelivery != cap ||
                    toponymDelivery != toponym ||
                    addressDelivery!= address ||
                    civicNumberDelivery != civicNumber ||
                    pressoDelivery == "" ||
                    locationDelivery != location
        }
    }

    /**
     * Shows loading first, then fetches every "n01" draft. In this call the operation name comes
     * before appId, which is the reverse of the add, update and delete calls.
     */
    override fun getDrafts()  {
        (view as FourStepDraftView).showLoading()

        val sessionId = user.token.result?.sessionId ?: ""
        val bearer = "Bearer $sessionId"

        val appId = if (user.leadId == "") {
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }

        crashlytics.log("New request to GetAllDraftN01")
        getDraftListUseCase.execute(
            bearer,
            "GetAllDraftN01",
            appId,
            "n01",
            null,
            onSuccess = DraftListResponseHandler(this),
            onError = DraftListErrorHandler(this, "GetAllDraftN01", "n01")
        )
    }

    override fun getUser(): User {
        return user
    }

    /**
     * Shows loading, then deletes the draft. lastModifiedDate goes to the use case together with
     * draftID, and the error handler gets both values.
     */
    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        (view as FourStepDraftView).showLoading()

        val sessionId = user.token.result?.sessionId ?: ""
        val bearer = "Bearer $sessionId"

        val appId = if (user.leadId == "") {
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        // Logs through StringHelper.logMessage with the draft id, not by calling crashlytics.log
        // directly.
        StringHelper.logMessage("New request to DeleteDraftN01 for ID ", draftID, crashlytics)
        deleteDraftUseCase.execute(
            bearer,
            appId,
            "DeleteDraftN01",
            draftID,
            lastModifiedDate,
            onSuccess = NewRequestResponseHandler(this),
            onError = DraftMetadataErrorHandler(this, "DeleteDraftN01", draftID, lastModifiedDate)
        )
    }

    /**
     * Shows loading, then fetches a single draft. draftID also goes to the success handler along
     * with the presenter.
     */
    override fun onResumeDraftClick(draftID: String) {
        (view as FourStepDraftView).showLoading()

        val sessionId = user.token.result?.sessionId ?: ""
        val bearer = "Bearer $sessionId"

        val appId = if (user.leadId == "") {
            StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        crashlytics.log("New request to GetDraftByIDN01")
        getDraftByIDUseCase.execute(
            bearer,
            "GetDraftByIDN01",
            appId,
            draftID,
            onSuccess = GetDraftByIdResponseHandler(this, draftID),
            onError = GetDraftByIdErrorHandler(this, "GetDraftByIDN01", draftID)
        )
    }

    /**
     * Maps a button type to the next UI action. Values other than the four listed do nothing, so a
     * loading indicator shown earlier stays visible.
     */
    fun lastStep(buttonType: String) {
        when(buttonType) {
            "send" -> {
                // This branch does not hide loading, unlike the other branches.
                executeSendDraftRequest()
            }
            "goAheadFirstStep" -> {
                (view as FourStepDraftView).hideLoading()
                (view as FourStepDraftView).showSecondPage()
            }
            "goAheadSecondStep" -> {
                (view as FourStepDraftView).hideLoading()
                (view as FourStepDraftView).showThirdPage()
            }
            "save" -> {
                (view as FourStepDraftView).hideLoading()
                // The popup offers two choices, and each listener receives this presenter. The
                // accept button is labelled with the draft-list text and the negative button with
                // "Home".
                PopupDialogUtils.showPopup(
                    context = getContext(),
                    title = "Bozza salvata",
                    msg = "Abbiamo salvato la tua comunicazione in bozza.\nPuoi proseguire la " +
                            "compilazione o eliminarla cliccando su “Lista bozze”.",
                    acceptText = "Lista bozze",
                    acceptedListener = NewConnectionAcceptListener(this),
                    negativeText = "Home",
                    negativeListener = NewConnectionNegativeListener(this),
                    showAccept = true,
                    showNegative = true
                )
            }
        }
    }

    /**
     * Executes a request to send the current Draft.
     */
    private fun executeSendDraftRequest() {
        // The header is built the same way as in the other requests.
        val sessionId = user.token.result?.sessionId ?: ""
        val bearer = "Bearer $sessionId"

        // Always uses the user-id form of the app id and does not check leadId, unlike the other
        // requests.
        val appId = StringHelper.appendUserId(user, StringBuilder("Android-"))

        crashlytics.log("New request to SendingN01")
        // The session id fills the last two header slots and the other slots are empty strings.
        // The body carries the channel "APP", the type "n01" and, from the request, only draftID.
        // draftID must be non-null here, because the !! assertion throws otherwise.
        val sendDraft = SendDraft(
            SendDraftHeader("", "", "", sessionId, sessionId),
            SendDraftBody(
                SendDraftBodyRequest("APP", "n01", ""),
                SendDraftBodyOrder("", "", ""),
                SendDraftBodyCustomer("", "", "", ""),
                SendDraftBodyDraft(newConnectionRequest.draftID!!, "", "", "")
            )
        )

        // The error handler gets the operation name and the full send body.
        sendDraftUseCase.execute(
            bearer,
            appId,
            "SendingN01",
            sendDraft,
            onSuccess = SendDraftResponseHandler(this),
            onError = SendDraftErrorHandler(this, "SendingN01", sendDraft)
        )
    }

    /**
     * Starts loading the current user. This call takes a success handler, a generic error action
     * and a separate network error handler.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            CurrentUserSuccessHandler(this),
            GenericErrorAction(this),
            NetworkErrorHandler(this)
        )
    }

    /**
     * Runs the base cleanup first, then clears all seven injected use cases.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        addDraftUseCase.clear()
        getDraftListUseCase.clear()
        getDraftByIDUseCase.clear()
        updateDraftUseCase.clear()
        deleteDraftUseCase.clear()
        sendDraftUseCase.clear()
    }

    /**
     * Returns the live object, not a copy, so a caller that changes it changes the presenter's
     * state.
     */
    override fun getRequestObject(): NewConnectionRequest {
        return newConnectionRequest
    }

    /**
     * Updates existing parameters of the NewConnectionRequest object
     * with the non-null fields of [newConnectionRequestFields].
     */
    override fun setRequestFields(newConnectionRequestFields: NewConnectionRequest) {
        // A null incoming field means "keep the current value". A null field therefore cannot
        // clear a value through this method, but an empty string does overwrite one.
        // nationCodeDelivery is not among the merged fields.
        if (newConnectionRequestFields.draftID != null) {
            newConnectionRequest.draftID = newConnectionRequestFields.draftID
        }

        if (newConnectionRequestFields.status != null) {
            newConnectionRequest.status = newConnectionRequestFields.status
        }

        if (newConnectionRequestFields.useType != null) {
            newConnectionRequest.useType = newConnectionRequestFields.useType
        }

        if (newConnectionRequestFields.propertyType != null) {
            newConnectionRequest.propertyType = newConnectionRequestFields.propertyType
        }

        if (newConnectionRequestFields.other != null) {
            newConnectionRequest.other = newConnectionRequestFields.other
        }

        if (newConnectionRequestFields.tensionNeed != null) {
            newConnectionRequest.tensionNeed = newConnectionRequestFields.tensionNeed
        }

        if (newConnectionRequestFields.powerNeed != null) {
            newConnectionRequest.powerNeed = newConnectionRequestFields.powerNeed
        }

        if (newConnectionRequestFields.otherPowerNeed != null) {
            newConnectionRequest.otherPowerNeed = newConnectionRequestFields.otherPowerNeed
        }

        if (newConnectionRequestFields.powerNeedWithLimitationFlag != null) {
            newConnectionRequest.powerNeedWithLimitationFlag = newConnectionRequestFields.powerNeedWithLimitationFlag
        }

        if (newConnectionRequestFields.switchRegimeSplit != null) {
            newConnectionRequest.switchRegimeSplit = newConnectionRequestFields.switchRegimeSplit
        }

        if (newConnectionRequestFields.provinceSigle != null) {
            newConnectionRequest.provinceSigle = newConnectionRequestFields.provinceSigle
        }

        if (newConnectionRequestFields.provinceDescription != null) {
            newConnectionRequest.provinceDescription = newConnectionRequestFields.provinceDescription
        }

        if (newConnectionRequestFields.commonDescription != null) {
            newConnectionRequest.commonDescription = newConnectionRequestFields.commonDescription
        }

        if (newConnectionRequestFields.commonIstat != null) {
            newConnectionRequest.commonIstat = newConnectionRequestFields.commonIstat
        }

        if (newConnectionRequestFields.CAP != null) {
            newConnectionRequest.CAP = newConnectionRequestFields.CAP
        }

        if (newConnectionRequestFields.location != null) {
            newConnectionRequest.location = newConnectionRequestFields.location
        }

        if (newConnectionRequestFields.toponym != null) {
            newConnectionRequest.toponym = newConnectionRequestFields.toponym
        }

        if (newConnectionRequestFields.toponymCod != null) {
            newConnectionRequest.toponymCod = newConnectionRequestFields.toponymCod
        }

        if (newConnectionRequestFields.address != null) {
            newConnectionRequest.address = newConnectionRequestFields.address
        }

        if (newConnectionRequestFields.civicNumber != null) {
            newConnectionRequest.civicNumber = newConnectionRequestFields.civicNumber
        }

        if (newConnectionRequestFields.internal != null) {
            newConnectionRequest.internal = newConnectionRequestFields.internal
        }

        if (newConnectionRequestFields.switchDelivery != null) {
            newConnectionRequest.switchDelivery = newConnectionRequestFields.switchDelivery
        }

        if (newConnectionRequestFields.provinceDescriptionDelivery != null) {
            newConnectionRequest.provinceDescriptionDelivery = newConnectionRequestFields.provinceDescriptionDelivery
        }

        if (newConnectionRequestFields.provinceSigleDelivery != null) {
            newConnectionRequest.provinceSigleDelivery = newConnectionRequestFields.provinceSigleDelivery
        }

        if (newConnectionRequestFields.commonIstatDelivery != null) {
            newConnectionRequest.commonIstatDelivery = newConnectionRequestFields.commonIstatDelivery
        }

        if (newConnectionRequestFields.commonDescriptionDelivery != null) {
            newConnectionRequest.commonDescriptionDelivery = newConnectionRequestFields.commonDescriptionDelivery
        }

        if (newConnectionRequestFields.CAPDelivery != null) {
            newConnectionRequest.CAPDelivery = newConnectionRequestFields.CAPDelivery
        }

        if (newConnectionRequestFields.locationDelivery != null) {
            newConnectionRequest.locationDelivery = newConnectionRequestFields.locationDelivery
        }

        if (newConnectionRequestFields.pressoDelivery != null) {
            newConnectionRequest.pressoDelivery = newConnectionRequestFields.pressoDelivery
        }

        if (newConnectionRequestFields.toponymDelivery != null) {
            newConnectionRequest.toponymDelivery = newConnectionRequestFields.toponymDelivery
        }

        if (newConnectionRequestFields.toponymDeliveryCod != null) {
            newConnectionRequest.toponymDeliveryCod = newConnectionRequestFields.toponymDeliveryCod
        }

        if (newConnectionRequestFields.addressDelivery != null) {
            newConnectionRequest.addressDelivery = newConnectionRequestFields.addressDelivery
        }

        if (newConnectionRequestFields.civicNumberDelivery != null) {
            newConnectionRequest.civicNumberDelivery = newConnectionRequestFields.civicNumberDelivery
        }

        if (newConnectionRequestFields.reference != null) {
            newConnectionRequest.reference = newConnectionRequestFields.reference
        }

        if (newConnectionRequestFields.cellulareTecnico != null) {
            newConnectionRequest.cellulareTecnico = newConnectionRequestFields.cellulareTecnico
        }

        if (newConnectionRequestFields.notes != null) {
            newConnectionRequest.notes = newConnectionRequestFields.notes
        }

        // The merged lastModifiedDate is what the next update request sends.
        if (newConnectionRequestFields.lastModifiedDate != null) {
            newConnectionRequest.lastModifiedDate = newConnectionRequestFields.lastModifiedDate
        }

        if (newConnectionRequestFields.sendDate != null) {
            newConnectionRequest.sendDate = newConnectionRequestFields.sendDate
        }
    }

    /**
     * Stores the given fields, then sends the draft or creates/updates it
     * (depending on if there is a draftID or not).
     */
    override fun startAlgorithm(buttonType: String, requestToSave: NewConnectionRequest) {
        // Merges first, so the create or update body below is built from the new values.
        setRequestFields(requestToSave)
        (view as FourStepDraftView).showLoading()
        // A send skips create and update entirely. The send body uses only the stored draftID, so
        // other fields merged in this call do not reach the send request.
        if (buttonType == "send") {
            lastStep(buttonType)
        } else {
            // An empty-string draftID is treated like null, so the method creates a new draft. For
            // example, draftID "" leads to executeAddDraftRequest, while "42" leads to an update
            // of draft "42".
            if (newConnectionRequest.draftID != null && newConnectionRequest.draftID != "") {
                executeUpdateDraftRequest(newConnectionRequest.draftID!!, buttonType)
            } else {
                executeAddDraftRequest(buttonType)
            }
        }
    }

    override fun onNewRequestButtonPress() {
        //Resets the request to an initialized draft with no data
        newConnectionRequest.draftID = null
        // The object is reset in place, not replaced, so any reference from getRequestObject sees
        // the reset. status and nationCodeDelivery are the only fields given non-null values.
        newConnectionRequest.status = "Inizializzata"
        newConnectionRequest.useType = null
        newConnectionRequest.propertyType = null
        newConnectionRequest.other = null
        newConnectionRequest.tensionNeed = null
        newConnectionRequest.powerNeed = null
        newConnectionRequest.otherPowerNeed = null
        newConnectionRequest.powerNeedWithLimitationFlag = null
        newConnectionRequest.switchRegimeSplit = null
        newConnectionRequest.provinceDescription = null
        newConnectionRequest.provinceSigle = null
        newConnectionRequest.commonDescription = null
        newConnectionRequest.commonIstat = null
        newConnectionRequest.CAP = null
        newConnectionRequest.location = null
        newConnectionRequest.toponym = null
        newConnectionRequest.toponymCod = null
        newConnectionRequest.address = null
        newConnectionRequest.civicNumber = null
        newConnectionRequest.internal = null
        newConnectionRequest.switchDelivery = null
        // Set here because setRequestFields never merges this field, so this default stays until
        // other code changes it directly.
        newConnectionRequest.nationCodeDelivery = "IT"
        newConnectionRequest.provinceDescriptionDelivery = null
        newConnectionRequest.provinceSigleDelivery = null
        newConnectionRequest.commonDescriptionDelivery = null
        newConnectionRequest.commonIstatDelivery = null
        newConnectionRequest.CAPDelivery = null
        newConnectionRequest.locationDelivery = null
        newConnectionRequest.toponymDelivery = null
        newConnectionRequest.toponymDeliveryCod = null
        newConnectionRequest.addressDelivery = null
        newConnectionRequest.civicNumberDelivery = null
        newConnectionRequest.pressoDelivery = null
        newConnectionRequest.reference = null
        newConnectionRequest.cellulareTecnico = null
        newConnectionRequest.notes = null
        // Clearing lastModifiedDate and draftID makes the next startAlgorithm create a new draft
        // rather than update one.
        newConnectionRequest.lastModifiedDate = null
        newConnectionRequest.sendDate = null
    }
}
