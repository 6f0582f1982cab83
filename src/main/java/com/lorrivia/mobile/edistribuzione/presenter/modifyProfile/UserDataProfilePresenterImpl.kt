/*
 * Drives the profile update screen: it reads the current user, fetches and saves the profile data,
 * and sends edited contact and account data to the service. Each step runs through a use case,
 * with handler objects built around this presenter. The follow-up steps are internal, so code
 * outside the class within the module can call them. The contactData field is shared state:
 * onUpdateUser fills it, and executeUpdateUserData sends whatever it holds at that moment, so an
 * update should follow onUpdateUser. Two helpers convert dates between the service's yyyy-MM-dd
 * form and dd/MM/yyyy.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import com.google.firebase.ktx.Firebase
import app.crashlytics.CrashlyticsProvider
import app.model.GetUserDataRequest
import app.model.ModelUtils
import app.model.UpdateUserData
import app.model.User
import persistence.Persistence
import base.BasePresenter
import app.response.AccountDataResponse
import app.response.ContactDataResponse
import app.response.GetUserDataResponse
import app.ui.ShiftCounterView
import app.usecase.UserDataInteractor
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.usecase2.UpdateUserDataUseCase
import app.view2.ProfileUpdateView
import com.google.firebase.crashlytics.FirebaseCrashlytics

class UserDataProfilePresenterImpl constructor(
    view: ProfileUpdateView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getUserDataUseCase: UserDataInteractor,
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val saveCurrentUserUseCase: SaveCurrentUserUseCase
) : BasePresenter<ProfileUpdateView>(view, persistence, ShiftCounterView()), UserDataProfilePresenter {

    internal var userID: String = ""
    internal var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
    var contactData: ContactDataResponse = ContactDataResponse()
    var accountData: AccountDataResponse? = null

    /**
     * Tears down the base presenter first, then clears every use case injected in the constructor.
     * Any use case added later must be cleared here too.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        getUserDataUseCase.clear()
        updateUserDataUseCase.clear()
        saveCurrentUserUseCase.clear()
    }

    override fun onReceiveUserData() {
        executeGetCurrentUser()
    }

    private fun executeGetCurrentUser() {
        getCurrentUserUseCase.execute(
            UserDataSuccessHandler(this),
            ShowProfileGenericErrorAction(this),
            ProfileNetworkErrorHandler(this)
        )
    }

    internal fun executeGetUserData(user: User) {
        // If the token has no result, the header becomes "Bearer " with nothing after it.
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        // The user agent is built by appending to an "Android-" prefix, and the request is keyed
        // by the user's email.
        val userAgent = ModelUtils.appendUserId(user, StringBuilder("Android-"))
        val getUserDataRequest = GetUserDataRequest(user.email)
        // The breadcrumb is logged before the call, so a later Crashlytics report shows that
        // GET_PROFILE was started.
        crashlytics.log("New request to GET_PROFILE")
        getUserDataUseCase.execute(
            token,
            userAgent,
            getUserDataRequest,
            UserSaveResultAltHandler(this, user),
            UserProfileAltErrorHandler(this, getUserDataRequest)
        )
    }

    internal fun executeSaveCurrentUser(user: User, userData: GetUserDataResponse) {
        // Changes the passed User in place before saving it, so the caller's instance also carries
        // the fetched data.
        user.data = userData
        saveCurrentUserUseCase.execute(
            user,
            UserProfileAltMenuHandler(this),
            UserProfileAltGenericErrorHandler(this),
            UserProfileAltNetworkErrorHandler(this)
        )
    }

    internal fun executeUpdateUserData(user: User, accountData: AccountDataResponse?) {

        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        // Missing account fields are sent as empty strings; fully empty account data is not sent at all
        val accountDataActual = if (!isAccountDataEmpty(accountData)) {
            // apply changes the caller's object in place and returns it. isEnte is always cleared
            // and id is left as it is. For example, if only CAP is set, the object counts as not
            // empty: the twelve other text fields become "" and isEnte becomes null. A null
            // accountData still ends up null through the safe call.
            accountData?.apply {
                ragioneSociale = ragioneSociale ?: ""
                nazione = nazione ?: ""
                comune = comune ?: ""
                provincia = provincia ?: ""
                CAP = CAP ?: ""
                localita = localita ?: ""
                toponimo = toponimo ?: ""
                indirizzo = indirizzo ?: ""
                numeroCivico = numeroCivico ?: ""
                partitaIVA = partitaIVA ?: ""
                codiceFiscale = codiceFiscale ?: ""
                sitoWeb = sitoWeb ?: ""
                FAX = FAX ?: ""
                isEnte = null
            }
        } else {
            null
        }
        val userAgent = ModelUtils.appendUserId(user, StringBuilder("Android-"))
        // contactData here is the presenter's field, filled by the last onUpdateUser, not a
        // parameter.
        val updateUserData = UpdateUserData(user.email, contactData = contactData, accountData = accountDataActual)
        crashlytics.log("New request to SET_PROFILE")
        updateUserDataUseCase.execute(
            token,
            userAgent,
            updateUserData,
            UpdateUserDataAltResultHandler(this, user),
            UpdateUserDataErrorHandler(this, updateUserData)
        )
    }

    /**
     * Returns true only for a non-null object whose fifteen checked fields, id and isEnte
     * included, are all null. A null argument returns false.
     */
    private fun isAccountDataEmpty(accountData: AccountDataResponse?): Boolean {
        return accountData != null && accountData.id == null && accountData.isEnte == null && accountData.numeroCivico == null && accountData.indirizzo == null && accountData.toponimo == null && accountData.localita == null && accountData.CAP == null && accountData.provincia == null && accountData.comune == null && accountData.nazione == null && accountData.FAX == null && accountData.sitoWeb == null && accountData.codiceFiscale == null && accountData.partitaIVA == null && accountData.ragioneSociale == null
    }

    // Converts a dd/MM/yyyy date into yyyy-MM-dd
    override fun parseDataToService(data: String): String {
        // Only the exact empty string returns early. Any other input is trimmed and cut at fixed
        // positions: day from characters 0–1, month from 3–4, year from 6–9. The input must
        // therefore be at least ten characters long, and the separators are never checked.
        if (data == "") {
            return ""
        }
        val value = data.trim()
        val day = value.subSequence(0, 2)
        val month = value.subSequence(3, 5)
        val year = value.subSequence(6, 10)

        return "$year-$month-$day"
    }

    // Converts a yyyy-MM-dd date into dd/MM/yyyy
    override fun parseDataFromService(data: String): String {
        // Only the exact empty string returns early. Any other input is trimmed and cut at fixed
        // positions: year from characters 0–3, month from 5–6, day from 8–9. The input must
        // therefore be at least ten characters long.
        if (data == "") {
            return ""
        }
        val value = data.trim()
        val day = value.subSequence(8, 10)
        val month = value.subSequence(5, 7)
        val year = value.subSequence(0, 4)

        return "$day/$month/$year"
    }

    override fun onUpdateUser(contactData: ContactDataResponse) {
        this.executeGetToken(contactData)
    }

    private fun executeGetToken(contactData: ContactDataResponse) {

        // Copies the listed fields one by one into the presenter's own instance instead of
        // replacing it. Only these fourteen fields are overwritten.
        this.contactData.nome = contactData.nome
        this.contactData.cognome = contactData.cognome
        this.contactData.codiceFiscale = contactData.codiceFiscale
        this.contactData.nazionalitaCF = contactData.nazionalitaCF
        this.contactData.datadinascita = contactData.datadinascita
        this.contactData.sesso = contactData.sesso
        this.contactData.formazione = contactData.formazione
        this.contactData.professione = contactData.professione
        this.contactData.clausolaFacoltativa = contactData.clausolaFacoltativa
        this.contactData.nazioneNascita = contactData.nazioneNascita
        this.contactData.luogoNascita = contactData.luogoNascita
        this.contactData.tipoRappresentanza = contactData.tipoRappresentanza
        this.contactData.codIstatNascita = contactData.codIstatNascita
        this.contactData.provNascita = contactData.provNascita

        // The copy must finish before this call, because the update request built later sends
        // this.contactData.
        getCurrentUserUseCase.execute(
            UpdateUserDataHandler(this),
            ShowProfileGenericErrorAction2(this),
            ProfileNetworkFallbackHandler(this)
        )
    }

}
