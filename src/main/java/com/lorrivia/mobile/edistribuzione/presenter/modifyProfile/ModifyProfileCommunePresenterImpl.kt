/*
 * Presenter for the profile edit screen: it loads the current user, fetches and saves profile
 * data, and loads the province, commune and CAP lists for the address form. Each internal execute*
 * method takes a User, builds a bearer header and an "Android-" user id from it, logs a
 * Crashlytics breadcrumb and calls one use case with a success and an error handler built around
 * this presenter. The public entry points start with getCurrentUserUseCase, which is given three
 * handlers each time. destroy clears every injected use case.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.crashlytics.CrashlyticsProvider
import app.model.GetUserDataRequest
import app.model.StringHelper
import app.model.UpdateUserData
import app.model.User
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
import app.view2.PrintDataView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import persistence.Persistence
import base.BasePresenter
import app.activity.ActivityModel
import com.google.firebase.ktx.Firebase

class ModifyProfileCommunePresenterImpl  (
    view: PrintDataView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getUserDataUseCase: UserDataInteractor,
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val getSiglaProvinciaUseCase: ProvinceAbbreviationInteractor,
    private val getComuneUseCase: GetComuneInteractor,
    private val getCAPUseCase: GetCapInteractor,
    private val saveCurrentUserUseCase: SaveCurrentUserUseCase
) : ModifyProfileCommunePresenter,
    BasePresenter<PrintDataView>(view, persistence, ActivityModel()) {

    var contactData = ContactDataResponse()
    /**
     * Filled field by field in executeGetCurrentUser(AccountDataResponse) when update is tapped;
     * until then it is an empty response.
     */
    var accountData = AccountDataResponse()
    /**
     * Internal and mutable, so the error handlers in this package, such as
     * SetProfileErrorHandler2, can record through it, and the instance can be swapped.
     */
    internal var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
    /**
     * Passed as the second argument of every UpdateUserData built here; nothing in this class
     * assigns it, so it stays "" unless set from elsewhere.
     */
    internal var oldAccountName = ""

    internal var userID = ""

    /**
     * Starting the screen only runs the current-user lookup with UserDataLoadedHandler2 and its
     * two error handlers; nothing else is requested here.
     */
    override fun initPresenter() {
        executeGetCurrentUser()
    }

    internal fun executeGetProvinces(user: User) {
        // A missing token result gives an empty session id, so the header becomes "Bearer " with
        // nothing after the space.
        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationString = "Bearer $sessionId"
        // Built fresh from the User on every call, starting from the prefix "Android-"; this local
        // shadows the userID field and leaves it unchanged.
        val userID = StringHelper.appendUserId(user, StringBuilder("Android-"))

        // The breadcrumb is logged before the call, so a later crash report shows that the request
        // was sent.
        crashlytics.log("New request to GET_PROVINCIA")
        getSiglaProvinciaUseCase.execute(
            authorizationString,
            userID,
            ProvinceListHandler(this),
            ProvinceErrorHandler(this)
        )
    }

    internal fun executeGetCAP(provinceSigla : String, user: User) {
        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationString = "Bearer $sessionId"
        val userID = StringHelper.appendUserId(user, StringBuilder("Android-"))

        crashlytics.log("New request to GET_CAP")
        // CapErrorHandler receives provinceSigla, so the error path has the province that was
        // queried.
        getCAPUseCase.execute(
            userID,
            authorizationString,
            provinceSigla,
            PostalCodeResponseHandler(this),
            CapErrorHandler(this, provinceSigla)
        )
    }

    internal fun executeGetCommune(provinceSigla : String, user: User) {
        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationString = "Bearer $sessionId"
        val userID = StringHelper.appendUserId(user, StringBuilder("Android-"))

        crashlytics.log("New request to GET_COMUNE")
        // GetComuneErrorHandler also keeps provinceSigla, as CapErrorHandler does for the CAP
        // request.
        getComuneUseCase.execute(
            authorizationString,
            userID,
            provinceSigla,
            ComuniResponseHandler(this),
            GetComuneErrorHandler(this, provinceSigla)
        )
    }

    /**
     * Callbacks are passed in this order: success with the user, generic error, network error.
     */
    private fun executeGetCurrentUser() {
        getCurrentUserUseCase.execute(
            UserDataLoadedHandler2(this),
            ShowGenericErrorOnView(this),
            NetworkErrorFallbackHandler2(this)
        )
    }

    /**
     * Tapping update does not send at once: it copies the form data, then looks up the current
     * user with ProfileValidationHandler holding the passed accountDataResponse.
     */
    override fun onUpdateUserClicked(accountDataResponse: AccountDataResponse) {
        executeGetCurrentUser(accountDataResponse)
    }

    private fun executeGetCurrentUser(accountDataResponse: AccountDataResponse) {
        // Copies each listed field into the presenter's own accountData instead of replacing the
        // reference; unlisted fields such as isEnte keep whatever accountData held before.
        accountData.ragioneSociale = accountDataResponse.ragioneSociale
        accountData.nazione = accountDataResponse.nazione
        accountData.comune = accountDataResponse.comune
        accountData.provincia = accountDataResponse.provincia
        accountData.CAP = accountDataResponse.CAP
        accountData.localita = accountDataResponse.localita
        accountData.toponimo = accountDataResponse.toponimo
        accountData.indirizzo = accountDataResponse.indirizzo
        accountData.numeroCivico = accountDataResponse.numeroCivico
        accountData.partitaIVA = accountDataResponse.partitaIVA
        accountData.codiceFiscale = accountDataResponse.codiceFiscale
        accountData.sitoWeb = accountDataResponse.sitoWeb
        accountData.FAX = accountDataResponse.FAX

        getCurrentUserUseCase.execute( ProfileValidationHandler(accountDataResponse, this),
            ShowGenericErrorOnPresenterView(this), NetworkErrorGenericHandler(this))
    }

    internal fun executeGetUserData(user: User) {
        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationString = "Bearer $sessionId"
        val userID = StringHelper.appendUserId(user, StringBuilder("Android-"))
        // The profile is requested by the User's email.
        val getUserDataRequest = GetUserDataRequest(user.email)

        crashlytics.log("New request to GET_PROFILE")
        getUserDataUseCase.execute(authorizationString,
            userID,
            getUserDataRequest,
            UserSaveResultHandler(this, user),
            UserProfileErrorHandler(this, getUserDataRequest))
    }

    internal fun executeUpdateUserData(user: User, contactDataResponse : ContactDataResponse,
                                       accountDataResponse: AccountDataResponse?) {
        val sessionId = user.token.result?.sessionId ?: ""
        val authorizationString = "Bearer $sessionId"

        // An empty datadinascita is turned into null on the caller's own contactDataResponse, so
        // "" is not sent.
        if (contactDataResponse.datadinascita == ""){
            contactDataResponse.datadinascita = null
        }
        val userID = StringHelper.appendUserId(user, StringBuilder("Android-"))
        var accountDR = accountDataResponse
        // Worked case: for a physical person accountDR becomes null and UpdateUserData carries no
        // account data. For anyone else the passed object is kept, but its isEnte is first set to
        // null on the caller's instance. A null accountDataResponse stays null either way.
        if (!user.isPhysicalPerson()){
            if (accountDataResponse != null)
                accountDataResponse.isEnte = null
        } else {
            accountDR = null
        }
        val updateUserData = UpdateUserData(user.email, oldAccountName,
            contactDataResponse, accountDR)
        crashlytics.log("New request to SET_PROFILE")
        updateUserDataUseCase.execute(authorizationString,
            userID,
            updateUserData,
            UpdateUserDataResultHandler(this, user),
            SetProfileErrorHandler2(this, updateUserData))
    }

    internal fun executeSaveCurrentUser(user: User, userData : GetUserDataResponse){
        // user.data is set before saving, so the saved User carries the fetched profile; the
        // caller's User object is changed in place.
        user.data = userData
        saveCurrentUserUseCase.execute(
            user,
            UserProfileMenuHandler(this),
            UserProfileGenericErrorHandler(this),
            UserProfileNetworkErrorHandler(this)
        )
    }

    /**
     * Each executeGetToken* method runs a new current-user lookup; its success handler receives
     * this presenter and, where there is one, the selected value.
     */
    private fun executeGetTokenProvince(){
        getCurrentUserUseCase.execute( ProvincesLoadHandler(this),
            ShowAddressGenericErrorAction(this), AddressNetworkFallbackHandler(this))
    }

    private fun executeGetTokenCAP(cap : String){
        getCurrentUserUseCase.execute(StateSelectedHandler(this, cap),
            ShowGenericErrorAction2(this), ProvinceLoadErrorHandler(this))

    }

    private fun executeGetTokenCommune(provinceSigla: String){
        getCurrentUserUseCase.execute( ProvinceSelectedHandler(this,  provinceSigla),
            ShowGenericErrorCallback2(this), AddressNetworkErrorHandler(this))
    }
    /**
     * Free up resources.
     */

    override fun destroy() {
        // super.destroy runs first, then each of the seven injected use cases is cleared.
        super.destroy()
        getCurrentUserUseCase.clear()
        getUserDataUseCase.clear()
        updateUserDataUseCase.clear()
        saveCurrentUserUseCase.clear()
        getSiglaProvinciaUseCase.clear()
        getComuneUseCase.clear()
        getCAPUseCase.clear()
    }

    override fun getProvincesList() {
        executeGetTokenProvince()
    }

    /**
     * The state value continues unchanged as the cap argument of executeGetTokenCAP and reaches
     * StateSelectedHandler.
     */
    override fun getPostalCodeList(state: String) {
        executeGetTokenCAP(state)
    }

    override fun getCommuneList(province: String) {
        executeGetTokenCommune(province)
    }

}
