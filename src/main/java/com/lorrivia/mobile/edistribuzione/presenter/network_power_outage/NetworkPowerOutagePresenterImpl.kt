/*
 * Presenter for a multi-step network power outage request form. It keeps one mutable
 * NetworkPowerOutageRequest that the view fills step by step through setRequestFields, and it
 * turns that object into draft create, update, delete, fetch and send calls on the injected use
 * cases. Each call sends a Bearer header built from the current user's session ID, a service tag
 * seeded with "Android-", and an operation name ending in "RGN". Success and failure go to handler
 * objects built with this presenter. The request object and category must be assigned before any
 * method reads them, and the user should be loaded first because it supplies the token.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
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
import app.view2.NetworkPowerOutageView
import com.lorrivia.mobile.edistribuzione.model.request_object.NetworkPowerOutageRequest
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import persistence.Persistence
import base.BasePresenter
import common.PresenterDependencies
import com.google.firebase.ktx.Firebase

/**
 * Presenter class for Network Power Outage module
 */
class NetworkPowerOutagePresenterImpl(
    view: NetworkPowerOutageView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val deleteDraftUseCase: DeleteDraftUseCase,
    private val getDraftListUseCase: DraftListInteractor,
    private val getDraftByIDUseCase: DraftByIdInteractor,
    private val addDraftUseCase: AddDraftUseCase,
    private val updateDraftUseCase: UpdateDraftInteractor,
    private val sendDraftUseCase: SendDraftInteractor
) : BasePresenter<NetworkPowerOutageView>(view, persistence, PresenterDependencies()), NetworkPowerOutagePresenter {

    /**
     * Holds the form state shared by every step. It is lateinit, so reading it from any method
     * before it is assigned throws UninitializedPropertyAccessException. setRequestFields merges
     * into it, onNewRequestButtonPress resets it in place, and the add and update builders read
     * it.
     */
    internal lateinit var networkPowerOutageRequest: NetworkPowerOutageRequest

    /**
     * Category passed to the draft list request and written into the add and update bodies. Like
     * the request object it is lateinit and must be assigned before getDrafts or a save.
     */
    internal lateinit var category:String

    /**
     * The JVM getter is renamed to currentUser so that it does not clash with the explicit
     * getUser() override below, which would otherwise compile to the same getUser signature. It
     * starts as an empty User, so token and IDs are empty until another step replaces it.
     */
    @get:JvmName("currentUser")
    var user: User = User()

    /**
     * Returns the same User instance held in the property, so callers see later reassignments only
     * by calling again.
     */
    override fun getUser(): User = user

    /**
     * Crashlytics instance instantiation
     */
    internal val crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)


    /*Override Methods*/
    override fun getRequestObject(): NetworkPowerOutageRequest {
        // Returns the live instance rather than a copy, so changes a caller makes to it are
        // changes to the presenter's form state.
        return networkPowerOutageRequest
    }

    /**
     * Initialize the request object data at null value when click on New Request button
     */
    override fun onNewRequestButtonPress() {
        // Resets the existing object field by field instead of creating a new one, so anything
        // holding a reference from getRequestObject sees the cleared values. Clearing draftID
        // matters most, because startAlgorithm then creates a new draft instead of updating the
        // old one.
        networkPowerOutageRequest.draftID=null
        networkPowerOutageRequest.lastModifiedDate=null
        // Status is set to a fixed literal, not null, and it is later written into the add and
        // update bodies.
        networkPowerOutageRequest.status="Inizializzata"
        networkPowerOutageRequest.sendDate=null
        networkPowerOutageRequest.requestMotivation=null
        networkPowerOutageRequest.applicantTitle=null
        networkPowerOutageRequest.otherJuridicTitle=null
        networkPowerOutageRequest.otherMotivation=null
        networkPowerOutageRequest.startDate=null
        networkPowerOutageRequest.endDate=null
        networkPowerOutageRequest.startHour=null
        networkPowerOutageRequest.endHour=null
        networkPowerOutageRequest.provinceDescription=null
        networkPowerOutageRequest.provinceSigle=null
        networkPowerOutageRequest.commonDescription=null
        networkPowerOutageRequest.commonIstat=null
        networkPowerOutageRequest.CAP=null
        networkPowerOutageRequest.address=null
        networkPowerOutageRequest.pod=null
        networkPowerOutageRequest.switchDelivery=null
        // The delivery nation code defaults to "IT" rather than null. setRequestFields never
        // copies this field, so it keeps this value unless it is set directly.
        networkPowerOutageRequest.nationCodeDelivery="IT"
        networkPowerOutageRequest.provinceDescriptionDelivery=null
        networkPowerOutageRequest.provinceSigleDelivery=null
        networkPowerOutageRequest.commonDescriptionDelivery=null
        networkPowerOutageRequest.commonIstatDelivery=null
        networkPowerOutageRequest.CAPDelivery=null
        networkPowerOutageRequest.addressDelivery=null
        networkPowerOutageRequest.pressoDelivery=null
        networkPowerOutageRequest.locationDelivery=null
        networkPowerOutageRequest.reference=null
        networkPowerOutageRequest.telephoneReference=null
        networkPowerOutageRequest.nameSurnameReferent=null
        networkPowerOutageRequest.telephoneReferent=null
        networkPowerOutageRequest.businessNameReferent=null
        networkPowerOutageRequest.switchImplantManager=null
        networkPowerOutageRequest.notes=null
    }

    /**
     * Retrieve current user information if view is initialized
     */
    override fun onViewStartReady(stepIndex: Int) {
        // Starts the current-user lookup and hands three handlers to the use case: one for
        // success, which also receives stepIndex, one for generic errors and one for network
        // errors. Those handler classes decide what happens next.
        getCurrentUserUseCase.execute(
            CurrentUserSuccessHandler(
                this@NetworkPowerOutagePresenterImpl,
                stepIndex
            ), GenericErrorAction(this@NetworkPowerOutagePresenterImpl), NetworkErrorHandler(
                this@NetworkPowerOutagePresenterImpl
            )
        )
    }

    /**
     * Update the previous request object fields from the request object passed
     *
     * @param networkPowerOutageRequestFields - request object with some of his fields not null
     */
    override fun setRequestFields(networkPowerOutageRequestFields: NetworkPowerOutageRequest) {
        // Merge rule for every field below: a non-null value overwrites and a null one keeps the
        // stored value, so no field can be cleared through this method. An empty string is not
        // null and does overwrite. For example, passing only pod="123" changes pod and nothing
        // else. nationCodeDelivery is not among the copied fields.
        if(networkPowerOutageRequestFields.draftID!=null){
            networkPowerOutageRequest.draftID= networkPowerOutageRequestFields.draftID
        }
        if(networkPowerOutageRequestFields.lastModifiedDate!=null){
            networkPowerOutageRequest.lastModifiedDate= networkPowerOutageRequestFields.lastModifiedDate
        }
        if(networkPowerOutageRequestFields.status!=null){
            networkPowerOutageRequest.status= networkPowerOutageRequestFields.status
        }
        if(networkPowerOutageRequestFields.sendDate!=null){
            networkPowerOutageRequest.sendDate= networkPowerOutageRequestFields.sendDate
        }
        if(networkPowerOutageRequestFields.requestMotivation!=null){
            networkPowerOutageRequest.requestMotivation= networkPowerOutageRequestFields.requestMotivation
        }
        if(networkPowerOutageRequestFields.applicantTitle!=null){
            networkPowerOutageRequest.applicantTitle= networkPowerOutageRequestFields.applicantTitle
        }
        if(networkPowerOutageRequestFields.otherJuridicTitle!=null){
            networkPowerOutageRequest.otherJuridicTitle= networkPowerOutageRequestFields.otherJuridicTitle
        }
        if(networkPowerOutageRequestFields.otherMotivation!=null){
            networkPowerOutageRequest.otherMotivation= networkPowerOutageRequestFields.otherMotivation
        }
        if(networkPowerOutageRequestFields.startDate!=null){
            networkPowerOutageRequest.startDate= networkPowerOutageRequestFields.startDate
        }
        if(networkPowerOutageRequestFields.endDate!=null){
            networkPowerOutageRequest.endDate= networkPowerOutageRequestFields.endDate
        }
        if(networkPowerOutageRequestFields.startHour!=null){
            networkPowerOutageRequest.startHour= networkPowerOutageRequestFields.startHour
        }
        if(networkPowerOutageRequestFields.endHour!=null){
            networkPowerOutageRequest.endHour= networkPowerOutageRequestFields.endHour
        }
        if(networkPowerOutageRequestFields.provinceDescription!=null){
            networkPowerOutageRequest.provinceDescription= networkPowerOutageRequestFields.provinceDescription
        }
        if(networkPowerOutageRequestFields.provinceSigle!=null){
            networkPowerOutageRequest.provinceSigle= networkPowerOutageRequestFields.provinceSigle
        }
        if(networkPowerOutageRequestFields.commonDescription!=null){
            networkPowerOutageRequest.commonDescription= networkPowerOutageRequestFields.commonDescription
        }
        if(networkPowerOutageRequestFields.commonIstat!=null){
            networkPowerOutageRequest.commonIstat= networkPowerOutageRequestFields.commonIstat
        }
        if(networkPowerOutageRequestFields.CAP!=null){
            networkPowerOutageRequest.CAP= networkPowerOutageRequestFields.CAP
        }
        if(networkPowerOutageRequestFields.address!=null){
            networkPowerOutageRequest.address= networkPowerOutageRequestFields.address
        }
        if(networkPowerOutageRequestFields.pod!=null){
            networkPowerOutageRequest.pod= networkPowerOutageRequestFields.pod
        }
        if(networkPowerOutageRequestFields.switchDelivery!=null){
            networkPowerOutageRequest.switchDelivery= networkPowerOutageRequestFields.switchDelivery
        }
        if(networkPowerOutageRequestFields.provinceDescriptionDelivery!=null){
            networkPowerOutageRequest.provinceDescriptionDelivery= networkPowerOutageRequestFields.provinceDescriptionDelivery
        }
        if(networkPowerOutageRequestFields.provinceSigleDelivery!=null){
            networkPowerOutageRequest.provinceSigleDelivery= networkPowerOutageRequestFields.provinceSigleDelivery
        }
        if(networkPowerOutageRequestFields.commonDescriptionDelivery!=null){
            networkPowerOutageRequest.commonDescriptionDelivery= networkPowerOutageRequestFields.commonDescriptionDelivery
        }
        if(networkPowerOutageRequestFields.commonIstatDelivery!=null){
            networkPowerOutageRequest.commonIstatDelivery= networkPowerOutageRequestFields.commonIstatDelivery
        }
        if(networkPowerOutageRequestFields.CAPDelivery!=null){
            networkPowerOutageRequest.CAPDelivery= networkPowerOutageRequestFields.CAPDelivery
        }
        if(networkPowerOutageRequestFields.addressDelivery!=null){
            networkPowerOutageRequest.addressDelivery= networkPowerOutageRequestFields.addressDelivery
        }
        if(networkPowerOutageRequestFields.pressoDelivery!=null){
            networkPowerOutageRequest.pressoDelivery= networkPowerOutageRequestFields.pressoDelivery
        }
        if(networkPowerOutageRequestFields.locationDelivery!=null){
            networkPowerOutageRequest.locationDelivery= networkPowerOutageRequestFields.locationDelivery
        }
        if(networkPowerOutageRequestFields.reference!=null){
            networkPowerOutageRequest.reference= networkPowerOutageRequestFields.reference
        }
        if(networkPowerOutageRequestFields.telephoneReference!=null){
            networkPowerOutageRequest.telephoneReference= networkPowerOutageRequestFields.telephoneReference
        }
        if(networkPowerOutageRequestFields.nameSurnameReferent!=null){
            networkPowerOutageRequest.nameSurnameReferent= networkPowerOutageRequestFields.nameSurnameReferent
        }
        if(networkPowerOutageRequestFields.telephoneReferent!=null){
            networkPowerOutageRequest.telephoneReferent= networkPowerOutageRequestFields.telephoneReferent
        }
        if(networkPowerOutageRequestFields.businessNameReferent!=null){
            networkPowerOutageRequest.businessNameReferent= networkPowerOutageRequestFields.businessNameReferent
        }
        if(networkPowerOutageRequestFields.switchImplantManager!=null){
            networkPowerOutageRequest.switchImplantManager= networkPowerOutageRequestFields.switchImplantManager
        }
        if(networkPowerOutageRequestFields.notes!=null){
            networkPowerOutageRequest.notes= networkPowerOutageRequestFields.notes
        }
    }

    /**
     * Retrieve drafts of the current category
     */
    override fun getDrafts() {
        // Shows loading before the request is sent. Hiding it is left to the handler that runs
        // when the request finishes.
        view.showLoading()
        //retrieve the draft list for Power outage category
        val authorization = "Bearer " + (user.token.result?.sessionId ?: "")
        // With no session the header becomes "Bearer " with nothing after it. A lead ID that is
        // exactly "" selects the user ID for the service tag, and any other value, including one
        // left unset by the default User, selects the lead ID.
        val serviceTag: String
        if (user.leadId == "") {
            serviceTag = StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            serviceTag = StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        crashlytics.log("New request to GetAllDraftRGN")
        // The same seller type "rgn" goes to both the request and the error handler, so any
        // handler that repeats or reports the request keeps the same parameters.
        val typeOfSeller = "rgn"
        // Reads the lateinit category, so it must be assigned before this call. The draft list
        // goes to DraftListResponseHandler.
        getDraftListUseCase.execute(authorization, "GetAllDraftRGN", serviceTag, typeOfSeller,
            category, DraftListResponseHandler(this), DraftRequestErrorHandler(this, "GetAllDraftRGN", typeOfSeller))

    }

    /**
     * Create a request to the server in order to delete chosen draft
     *
     * @param draftID - the chosen draft ID
     * @param lastModifiedDate - last modify date of chosen draft
     */
    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        // Same header and service tag rules as getDrafts. The draft ID and last modified date are
        // also given to the error handler, so it holds everything needed to repeat the delete.
        view.showLoading()

        //create delete draft API request
        val authorization = "Bearer " + (user.token.result?.sessionId ?: "")
        val serviceTag: String
        if (user.leadId == "") {
            serviceTag = StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            serviceTag = StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        // Goes through StringHelper.logMessage with the Crashlytics instance, so the draft ID
        // becomes part of the logged text.
        StringHelper.logMessage("New request to DeleteDraftRGN for ID ", draftID, crashlytics)
        // The success handler is NewRequestResponseHandler, so whatever follows a delete is
        // decided there and not in this presenter.
        deleteDraftUseCase.execute(
            authorization, serviceTag, "DeleteDraftRGN", draftID, lastModifiedDate,
            NewRequestResponseHandler(this), DraftUpdateErrorHandler(this, "DeleteDraftRGN", draftID, lastModifiedDate))
    }

    /**
     * Create a request to the server in order to resume chosen draft
     *
     * @param draftID - the chosen draft ID
     */
    override fun onResumeDraftClick(draftID: String) {
        // Same header and service tag rules as the other draft requests. The draft ID is passed to
        // both handlers, so the loaded data and any error stay tied to the requested ID.
        view.showLoading()

        //create GetDraftByID API request
        val authorization = "Bearer " + (user.token.result?.sessionId ?: "")
        val serviceTag: String
        if (user.leadId == "") {
            serviceTag = StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            serviceTag = StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        crashlytics.log("New request to GetDraftByIDRGN")
        // The operation name is passed before the service tag here, which is the reverse of the
        // delete call, so the order must follow each use case's own parameters.
        getDraftByIDUseCase.execute(
            authorization, "GetDraftByIDRGN", serviceTag, draftID,
            DraftLoadedHandler(this, draftID), DraftErrorHandler(this, "GetDraftByIDRGN", draftID))
    }

    /**
     * Decides the state of the delivery switch from the draft fields in Network Power Outage module
     *
     * @param data - draft data
     * @return true if any delivery field differs from the corresponding field or presso/location delivery is empty, false otherwise
     */
    override fun disableOrEnableDeliverySwitch(data: GetDraftByIdData): Boolean {
        // Returns false only when all six delivery fields equal their base counterparts and both
        // presso and location are not the empty string. For example, equal addresses with
        // pressoDelivery "" gives true. A null pressoDelivery counts as non-empty, because null !=
        // "" is true.
        return !(data.provinceSigleDelivery == data.provinceSigle
                && data.provinceDescriptionDelivery == data.provinceDescription
                && data.commonIstatDelivery == data.commonIstat
                && data.commonDescriptionDelivery == data.commonDescription &&  data.capDelivery == data.cap
                && data.addressDelivery == data.address && data.pressoDelivery != "" && data.locationDelivery != "")

    }

    /**
     * Stores the form fields, then updates the existing draft or creates a new one
     *
     * @param buttonType - the pressed button, passed on to the last step
     * @param requestToSave - request object with the fields to store
     */
    override fun startAlgorithm(buttonType: String, requestToSave: NetworkPowerOutageRequest) {
        // The fields are merged first, so the draftID check and both body builders read the merged
        // state, including any draftID just supplied by the caller.
        setRequestFields(requestToSave)
        view.showLoading()
        // A null or empty draftID creates a new draft, and any other value updates that draft. For
        // example, draftID "" after onNewRequestButtonPress leads to executeAddDraftRequest. The
        // !! cannot throw here, because the null check precedes it in the same expression.
        if (networkPowerOutageRequest.draftID != null && networkPowerOutageRequest.draftID!="") {
            executeUpdateDraftRequest(networkPowerOutageRequest.draftID!!, buttonType)
        } else {
            executeAddDraftRequest(buttonType)
        }
    }

    /**
     * Completes the flow according to the pressed button: sends the draft, confirms the saving or moves to the second page.
     *
     * @param buttonType - Identifies the pressed button ("send", "save" or "goAhead")
     */
    fun lastStep(buttonType: String) {
        // Any buttonType other than the three literals does nothing, so the loading indicator
        // started by startAlgorithm stays visible.
        when (buttonType) {
            "send" -> {
                // Loading is not hidden on this branch. The send request runs while it is still
                // shown.
                executeSendDraftRequest()
            }
            "save" -> {
                // Loading is hidden before the popup appears. The two listeners get this
                // presenter, and they handle the "Lista bozze" and "Home" choices.
                view.hideLoading()
                var acceptListener = NetworkPowerOutageAcceptListener(this)
                var negativeListener = NetworkPowerOutageNegativeListener(this)
                PopupDialogUtils.showPopup(context, false, "Bozza salvata",
                    "Abbiamo salvato la tua comunicazione in bozza.\nPuoi proseguire la compilazione o eliminarla cliccando su \u201cLista bozze\u201d.",
                    "Lista bozze", "Home",
                    showAccept = true,
                    showNegative = true,
                    acceptedListener = acceptListener, negativeListener = negativeListener)
            }
            "goAhead" -> {
                // Moves to the second form page without any further request, because the draft has
                // already been saved by this point.
                view.hideLoading()
                view.showSecondPage()
            }
        }
    }

    /**
     * Free presenter data
     */
    override fun destroy() {
        // Calls the base cleanup first, then clears each of the seven use cases so that none of
        // them delivers results to the handlers after destruction.
        super.destroy()
        getCurrentUserUseCase.clear()
        deleteDraftUseCase.clear()
        getDraftListUseCase.clear()
        getDraftByIDUseCase.clear()
        addDraftUseCase.clear()
        updateDraftUseCase.clear()
        sendDraftUseCase.clear()
    }

    /*Other Methods*/

    /**
     * Create a request to the server to send the saved draft.
     */
    private fun executeSendDraftRequest() {
        // The raw session ID, without the "Bearer " prefix, goes into the header object twice, and
        // the prefixed form is built only for the execute call.
        val authorizationTokenID = user.token.result?.sessionId?:""
        // Unlike the other requests, this one always builds the service tag from the user ID,
        // whatever the lead ID holds.
        val serviceTag = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to SendingRGN")

        //Create the request object
        val sendDraftHeader = SendDraftHeader("", "", "", authorizationTokenID, authorizationTokenID)
        // Apart from channel "APP" and type "rgn", the body parts are filled with empty strings.
        // Only the draft ID identifies what to send.
        val sendDraftBodyRequest = SendDraftBodyRequest("APP", "rgn", "")
        val firstPageOrder = SendDraftBodyOrder("", "", "")
        val firstPageCustomer = SendDraftBodyCustomer("", "", "", "")
        // Requires a saved draft. If draftID is still null, the !! throws NullPointerException
        // before any request is built.
        val bodyDraft = SendDraftBodyDraft(networkPowerOutageRequest.draftID!!, "", "", "")
        val secondPageBody = SendDraftBody(sendDraftBodyRequest, firstPageOrder, firstPageCustomer, bodyDraft)
        val sendDraft = SendDraft(sendDraftHeader, secondPageBody)

        // The whole SendDraft object goes to the error handler, so it can repeat or report the
        // request without rebuilding it.
        sendDraftUseCase.execute("Bearer $authorizationTokenID", serviceTag, "SendingRGN", sendDraft,
            SendDraftResponseHandler(this),
            SendDraftErrorHandler(this, "SendingRGN", sendDraft)
        )
    }

    /**
     * Create a request to the server to create a new draft from the current request fields.
     */
    private fun executeAddDraftRequest(buttonType: String){
        //get session ID
        val authorizationTokenID: String = user.token.result?.sessionId ?: ""
        // The token, service tag and user ID or lead ID rules are the same as for getDrafts.
        val authorizationToken = "Bearer $authorizationTokenID"
        val serviceTag: String
        if (user.leadId == "") {
            //get user ID for serviceTag header
            serviceTag = StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            //get lead ID for serviceTag header
            serviceTag = StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        // In the body below, a non-empty pod gets the literal prefix "IT001E" and a null or empty
        // pod becomes "". The contact email may be null when contact data is absent. All arguments
        // are positional, so their order must match the AddDraftBody constructor exactly, and that
        // order differs from UpdateDraftBody, for example in where the email goes.
        crashlytics.log("New request to CreateDraftRGN")

        // User contact email
        var contactEmail = user.data.contactData?.email

        //Create the request object
        val draftBody = AddDraftBody(
            if (networkPowerOutageRequest.pod!=null && (networkPowerOutageRequest.pod!!.isNotEmpty())) "IT001E" + networkPowerOutageRequest.pod else "",
            null, contactEmail, networkPowerOutageRequest.address, null, null, null, category,
            "APP",
            networkPowerOutageRequest.notes,networkPowerOutageRequest.status, null, null,
            networkPowerOutageRequest.applicantTitle,networkPowerOutageRequest.otherJuridicTitle,
            null, null, networkPowerOutageRequest.reference,
            null, null,networkPowerOutageRequest.provinceDescription, networkPowerOutageRequest.provinceSigle,
            networkPowerOutageRequest.commonDescription, networkPowerOutageRequest.commonIstat, networkPowerOutageRequest.CAP,
            null, null, null, null, networkPowerOutageRequest.provinceDescriptionDelivery,
            networkPowerOutageRequest.provinceSigleDelivery, networkPowerOutageRequest.commonDescriptionDelivery, networkPowerOutageRequest.commonIstatDelivery,
            networkPowerOutageRequest.CAPDelivery, null, null, networkPowerOutageRequest.addressDelivery,
            null, networkPowerOutageRequest.locationDelivery, null, null, null,
            null, null, null, networkPowerOutageRequest.nationCodeDelivery, networkPowerOutageRequest.pressoDelivery,
            null,
            networkPowerOutageRequest.otherMotivation, networkPowerOutageRequest.telephoneReference, null, null, networkPowerOutageRequest.requestMotivation,
            null, null, null, null, null, networkPowerOutageRequest.startDate,
            networkPowerOutageRequest.endDate, networkPowerOutageRequest.startHour, networkPowerOutageRequest.endHour,
            networkPowerOutageRequest.switchImplantManager, networkPowerOutageRequest.nameSurnameReferent,
            networkPowerOutageRequest.telephoneReferent, networkPowerOutageRequest.businessNameReferent)
        // The body is wrapped with the seller type "rgn", matching the value used by getDrafts.
        val addDraft = AddDraft("rgn", draftBody)
        // buttonType travels with the success handler so that the next step depends on the pressed
        // button. The built AddDraft goes to the error handler for reuse.
        addDraftUseCase.execute(
            authorizationToken,serviceTag,"CreateDraftRGN",  addDraft,DraftSaveResponseHandler(this, buttonType),AddDraftErrorHandler(this
            ,"CreateDraftRGN", addDraft))
    }

    /**
     * Create a request to the server to update a request in "Bozza", using a draftID.
     */
    private fun executeUpdateDraftRequest(draftID: String, buttonType: String){
        //get session ID
        val authorizationTokenID: String = user.token.result?.sessionId ?: ""
        // Same token and service tag rules as the add request. This path is reached only from
        // startAlgorithm with a non-empty draftID.
        val authorizationToken = "Bearer $authorizationTokenID"
        val serviceTag: String
        if (user.leadId == "") {
            //get user ID for serviceTag header
            serviceTag = StringHelper.appendUserId(user, StringBuilder("Android-"))
        } else {
            //get lead ID for serviceTag header
            serviceTag = StringHelper.appendLeadId(user, StringBuilder("Android-"))
        }
        // Unlike the delete request, the draft ID is joined directly into the Crashlytics message
        // here.
        crashlytics.log("New request to UpdateDraftRGN for ID " + draftID)

        // User contact email
        var contactEmail = user.data.contactData?.email

        //Create the request object
        val draftBody = UpdateDraftBody(
            draftID,
            if (networkPowerOutageRequest.pod!=null && (networkPowerOutageRequest.pod!!.isNotEmpty())) "IT001E" + networkPowerOutageRequest.pod else "",
            null, networkPowerOutageRequest.address, null, null, null, category, contactEmail, "APP",
            networkPowerOutageRequest.notes, networkPowerOutageRequest.status, null, null,
            networkPowerOutageRequest.lastModifiedDate, networkPowerOutageRequest.applicantTitle,
            networkPowerOutageRequest.otherJuridicTitle, null, null,
            networkPowerOutageRequest.reference, null, null, networkPowerOutageRequest.provinceDescription,
            networkPowerOutageRequest.provinceSigle, networkPowerOutageRequest.commonDescription,
            networkPowerOutageRequest.commonIstat, networkPowerOutageRequest.CAP, null,
            null, null, null, networkPowerOutageRequest.provinceDescriptionDelivery,
            networkPowerOutageRequest.provinceSigleDelivery, networkPowerOutageRequest.commonDescriptionDelivery,
            networkPowerOutageRequest.commonIstatDelivery, networkPowerOutageRequest.CAPDelivery, null, null,
            networkPowerOutageRequest.addressDelivery, null, networkPowerOutageRequest.locationDelivery, null,
            null, null, null, null, null,
            networkPowerOutageRequest.nationCodeDelivery, networkPowerOutageRequest.pressoDelivery, null,
            networkPowerOutageRequest.otherMotivation, networkPowerOutageRequest.telephoneReference, null, null,
            null, networkPowerOutageRequest.requestMotivation, null, null, null, null, networkPowerOutageRequest.startDate,
            networkPowerOutageRequest.endDate, networkPowerOutageRequest.startHour, networkPowerOutageRequest.endHour,
            networkPowerOutageRequest.switchImplantManager, networkPowerOutageRequest.nameSurnameReferent,
            networkPowerOutageRequest.telephoneReferent, networkPowerOutageRequest.businessNameReferent)
        // Besides the draft ID, the update body also carries lastModifiedDate, which the add body
        // lacks. Its positional order must match UpdateDraftBody, where the category comes before
        // the contact email.
        val updateDraft = UpdateDraft("rgn", draftBody)
        // Success goes to ButtonStepResponseHandler with the pressed button, and failure goes to
        // the error handler with the full UpdateDraft.
        updateDraftUseCase.execute(
            authorizationToken,
            serviceTag,
            "UpdateDraftRGN",
            updateDraft,
            ButtonStepResponseHandler(this, buttonType),
            UpdateDraftErrorHandler(this, "UpdateDraftRGN", updateDraft))

    }

}
