/*
 * Drives the profile edit form. It loads the current profile, fills the province, comune and CAP
 * pick lists, and sends profile updates through injected interactors. Each public execute method
 * takes a User, builds a "Bearer" header from its session id and an "Android-" user agent, and
 * logs the request name to Crashlytics. It then hands the interactor separate result and error
 * callback objects built around this presenter. The AddressProfilePresenter overrides start by
 * fetching the current user through getCurrentUserUseCase, and destroy clears every interactor.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import com.google.firebase.crashlytics.ktx.crashlytics
import app.model.GetUserDataRequest
import app.model.StringHelper
import app.model.UpdateUserData
import app.response.AccountDataResponse
import app.response.ContactDataResponse
import app.response.GetUserDataResponse
import app.usecase.GetCapInteractor
import app.usecase.GetComuneInteractor
import app.usecase.ProvinceAbbreviationInteractor
import app.usecase.UserDataInteractor
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.usecase2.UpdateUserDataUseCase
import app.view2.UserDataFormView
import persistence.Persistence
import base.BasePresenter
import app.mapper.DefaultResponseMapper
import com.google.firebase.ktx.Firebase

class ModifyProfilePresenter(view: UserDataFormView,
                             persistence: Persistence,
                             private val getCurrentUserUseCase: GetCurrentUserUseCase,
                             private val getUserDataUseCase: UserDataInteractor,
                             private val updateUserDataUseCase : UpdateUserDataUseCase,
                             private val getSiglaProvinciaUseCase : ProvinceAbbreviationInteractor,
                             private val getComuneUseCase : GetComuneInteractor,
                             private val getCAPUseCase : GetCapInteractor,
                             private val saveCurrentUserUseCase: SaveCurrentUserUseCase) : BasePresenter<UserDataFormView>(view, persistence, DefaultResponseMapper()), AddressProfilePresenter {


    /**
     * executeUpdateUserData has a parameter with the same name that shadows this property, so that
     * method neither reads nor writes it.
     */
    var accountData: AccountDataResponse? = null

    /**
     * Each execute method logs its request name here before calling its interactor.
     */
    var crashlytics = Firebase.crashlytics
    /**
     * This object belongs to the presenter, and executeGetCurrentUser overwrites fourteen of its
     * fields from incoming data. Its other fields keep their earlier values.
     */
    var contactData = ContactDataResponse()
    var userID = ""

    fun executeGetCAP(istat: String, user: app.model.User) {

        //GET DEL TOKEN
        val bearerToken = "Bearer ${user.token.result?.sessionId ?: ""}"
        // The user agent starts from "Android-" and is extended by StringHelper.appendUserId; the
        // other requests use the same pattern.
        val userAgent = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to GET_CAP")
        // The istat value selects the CAP list, and the same value is also given to the error
        // callback.
        getCAPUseCase.execute(
            userAgent,
            bearerToken,
            istat,
            CapListHandler(this),
            CapErrorHandler2(this, istat))
    }

    fun executeGetCommon(provincia: String, user: app.model.User) {

        val bearerToken = "Bearer ${user.token.result?.sessionId ?: ""}"
        val userAgent = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to GET_COMUNE")
        getComuneUseCase.execute(
            bearerToken,
            userAgent,
            provincia,
            ComuniResponseHandler2(this),
            ComuniErrorHandler(this, provincia))
    }

    /**
     * Copies fourteen address and birth fields one by one into this.contactData instead of
     * replacing the object, then fetches the current user. The validation callback receives the
     * incoming contactData, not the merged copy.
     */
    private fun executeGetCurrentUser(contactData: ContactDataResponse)
    {
        this.contactData.nazione = contactData.nazione
        this.contactData.comune = contactData.comune
        this.contactData.provincia = contactData.provincia
        this.contactData.CAP = contactData.CAP
        this.contactData.iStat = contactData.iStat
        this.contactData.localita = contactData.localita
        this.contactData.toponimo = contactData.toponimo
        this.contactData.indirizzo = contactData.indirizzo
        this.contactData.numerocivico = contactData.numerocivico
        this.contactData.nazioneNascita = contactData.nazioneNascita
        this.contactData.luogoNascita = contactData.luogoNascita
        this.contactData.tipoRappresentanza = contactData.tipoRappresentanza
        this.contactData.codIstatNascita = contactData.codIstatNascita
        this.contactData.provNascita = contactData.provNascita
        getCurrentUserUseCase.execute(
            ContactDataValidationHandler(contactData, this),
            GenericErrorHandler(this),
            ComuniNetworkErrorHandler(this)
        )
    }

    fun executeGetSigla(user: app.model.User){
        val bearerToken = "Bearer ${user.token.result?.sessionId ?: ""}"
        val userAgent = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to GET_PROVINCIA")
        getSiglaProvinciaUseCase.execute(
            bearerToken,
            userAgent,
            ProvinceListSuccessHandler(this),
            GetProvinceErrorHandler(this))
    }

    fun executeGetUserData(user: app.model.User) {

        val bearerToken = "Bearer ${user.token.result?.sessionId ?: ""}"
        val userAgent = StringHelper.appendUserId(user, StringBuilder("Android-"))

        val request = GetUserDataRequest(user.email)
        crashlytics.log("New request to GET_PROFILE")
        getUserDataUseCase.execute(
            bearerToken,
            userAgent,
            request,
            UserDataResponseHandler2(this, user),
            ProfileLoadErrorHandler(this, request)
        )
    }

    /**
     * The passed user is mutated by attaching data before the save, so the saved user carries it.
     */
    fun executeSaveCurrentUser(user: app.model.User, data: GetUserDataResponse){

        user.data = data

        saveCurrentUserUseCase.execute(
            user,
            OpenProfileMenuHandler2(this),
            ProfileGenericErrorNotifierAlt(this),
            ProfileNetworkErrorHandler2(this)
        )
    }

    /**
     * Sends a SET_PROFILE request. The accountData parameter is rebound to a local var, but the
     * object it points to is edited in place, so the caller sees the normalised fields afterwards.
     */
    fun executeUpdateUserData(user: app.model.User, contactData: ContactDataResponse, accountData: AccountDataResponse?) {

        val bearerToken = "Bearer ${user.token.result?.sessionId ?: ""}"
        var accountData: AccountDataResponse? = accountData

        // There are three cases. A null value stays null because the safe calls do nothing. An
        // object with at least one non-null field gets each null string field set to "" and isEnte
        // cleared. An object with all fifteen checked fields null becomes null. Example: with only
        // ragioneSociale = "X", partitaIVA, CAP and the rest become "".
        if (!isAccountDataEmpty(accountData)) {
            accountData?.ragioneSociale = accountData?.ragioneSociale ?: ""
            accountData?.nazione = accountData?.nazione ?: ""
            accountData?.comune = accountData?.comune ?: ""
            accountData?.provincia = accountData?.provincia ?: ""
            accountData?.CAP = accountData?.CAP ?: ""
            accountData?.localita = accountData?.localita ?: ""
            accountData?.toponimo = accountData?.toponimo ?: ""
            accountData?.indirizzo = accountData?.indirizzo ?: ""
            accountData?.numeroCivico = accountData?.numeroCivico ?: ""
            accountData?.partitaIVA = accountData?.partitaIVA ?: ""
            accountData?.codiceFiscale = accountData?.codiceFiscale ?: ""
            accountData?.sitoWeb = accountData?.sitoWeb ?: ""
            accountData?.FAX = accountData?.FAX ?: ""
            accountData?.isEnte = null
        }
        else {
            accountData = null
        }
        // An empty datadinascita is sent as null instead of an empty string, and this also changes
        // the caller's contactData.
        if (contactData.datadinascita == "") {
            contactData.datadinascita = null
        }

        val userAgent = StringHelper.appendUserId(user, StringBuilder("Android-"))
        // the second constructor parameter keeps its default value
        val request = UpdateUserData(user.email, contactData = contactData, accountData = accountData)
        crashlytics.log("New request to SET_PROFILE")
        updateUserDataUseCase.execute(
            bearerToken,
            userAgent,
            request,
        UpdateUserResultHandler(this, user),
        SetProfileErrorHandler(this, request))
    }

    /**
     * Returns true only for a non-null object whose fifteen checked fields are all null. A null
     * input returns false, which is why executeUpdateUserData keeps a null accountData in its
     * first branch.
     */
    private fun isAccountDataEmpty(accountData: AccountDataResponse?): Boolean {
        return accountData != null && (accountData.id == null && accountData.isEnte == null && accountData.numeroCivico == null && accountData.indirizzo == null &&
                accountData.toponimo == null && accountData.localita == null && accountData.CAP == null && accountData.provincia == null && accountData.comune == null &&
                accountData.nazione == null && accountData.FAX == null && accountData.sitoWeb == null && accountData.codiceFiscale == null && accountData.partitaIVA == null && accountData.ragioneSociale == null)
    }

    /**
     * Goes through executeGetCurrentUser, so the presenter's contactData is updated before the
     * current user is fetched.
     */
    override fun onUpdateUser(contactData: ContactDataResponse)
    {
        executeGetCurrentUser(contactData)
    }

    /**
     * Each of the three variants here fetches the current user with its own three callbacks. The
     * istat or provincia value travels inside the callback objects, because the interactor call
     * itself takes no arguments.
     */
    private fun executeGetToken() {
        getCurrentUserUseCase.execute(
            EmailProfileFragmentCompanion(this),
            CheckEligibilitySuccessCallback(this),
            CheckEligibilityErrorCallback(this)
        )
    }

    private fun executeGetTokenCAP(istat: String) {
        getCurrentUserUseCase.execute(
            AddDraftSuccessCallback3(this, istat),
            AddDraftErrorCallback3(this),
            CheckEligibilitySuccessCallback2(this)
        )
    }

    private fun executeGetTokenCommon(provincia: String) {
        getCurrentUserUseCase.execute(
            ButtonClickListener(this, provincia),
            ProfileGenericErrorNotifier(this),
            ProfileErrorHandler(this)
        )
    }


    /**
     * After the base cleanup, clear() is called once on each of the seven injected interactors.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        getUserDataUseCase.clear()
        updateUserDataUseCase.clear()
        saveCurrentUserUseCase.clear()
        getSiglaProvinciaUseCase.clear()
        getComuneUseCase.clear()
        getCAPUseCase.clear()
    }

    override fun onGetSiglaProvincia() {

        executeGetToken()

    }

    /**
     * This is the initial load once the view is ready: it fetches the current user with
     * UserDataLoadedHandler as the first callback.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            UserDataLoadedHandler(this),
            ShowGenericErrorCallback(this),
            NetworkErrorCallback(this)
        )
    }

    override fun setDataCAP(istat: String) {
        executeGetTokenCAP(istat)
    }

    override fun setDataCommon(provincia: String) {
        executeGetTokenCommon(provincia)
    }

}
