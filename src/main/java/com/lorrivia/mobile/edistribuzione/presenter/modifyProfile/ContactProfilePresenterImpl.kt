package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.GetUserDataRequest
import app.model.StringHelper
import app.model.UpdateUserData
import app.model.User
import app.crashlytics.CrashlyticsProvider
import com.google.firebase.ktx.Firebase
import app.response.AccountDataResponse
import app.response.ContactDataResponse
import app.response.GetUserDataResponse
import app.usecase.UserDataInteractor
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.usecase2.UpdateUserDataUseCase
import app.view2.ProfileView
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import persistence.Persistence
import base.BasePresenter
import app.router.ModifyProfileRouter
import retrofit2.HttpException

/**
 * Presenter for editing the profile. It loads the current user, merges the edited contact fields
 * into contactData, checks that the registry data are complete, sends SET_PROFILE, then saves the
 * data returned by the server.
 */
class ContactProfilePresenterImpl(
    view: ProfileView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getUserDataUseCase: UserDataInteractor,
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val saveCurrentUserUseCase: SaveCurrentUserUseCase
) : BasePresenter<ProfileView>(view, persistence, ModifyProfileRouter()),
    ContactProfilePresenter {
    /**
     * Stays empty until a current-user load succeeds, which also replaces contactData and
     * accountData together.
     */
    internal var userID: String = ""
    var accountData: AccountDataResponse? = null
    var contactData: ContactDataResponse = ContactDataResponse()
    internal val crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    // METHOD TO START GET USER DETAIL REQUEST
    private fun executeGetCurrentUser() {
        // userId and contactData must be present; the view then prints the loaded data.
        getCurrentUserUseCase.execute(
            UserDataLoadedHandler3(this),
            ShowGenericErrorAction(this),
            NetworkErrorHandler(this)
        )
    }

    internal fun executeGetUserData(user: User) {

        // Example: sessionId "abc" gives the header "Bearer abc".
        val server_token = "Bearer ${user.token.result?.sessionId ?: ""}"
        // The request id is "Android-" followed by the user id that StringHelper appends.
        val request_id = StringHelper.appendUserId(user, StringBuilder("Android-"))

        //called when response was successful
        fun onSuccess(data: GetUserDataResponse) {
            executeSaveCurrentUser(user, data)
        }

        val request = GetUserDataRequest(user.email)

        crashlytics.log("New request to GET_PROFILE")

        //calling user detail request from usecase
        getUserDataUseCase.execute(
            server_token, request_id, request,
            ::onSuccess,
            GetProfileErrorHandler(this, request)
        )

    }

    internal fun executeSaveCurrentUser(user: User, data: GetUserDataResponse) {
        // user.data is replaced with the server copy before saving, so the stored user matches the
        // response.
        user.data = data

        //calling save current user request from usecase
        saveCurrentUserUseCase.execute(user,
            {
                view.openProfileMenu()
            }, { view.showGenericError() }, { throwable ->
                if (!checkAndDisplayNetworkError(throwable))
                    view.showGenericError()
            })
    }

    /**
     * An account with at least one field set is sent with every null text field turned into "" and
     * isEnte cleared. An account with every field null is sent as null.
     */
    internal fun executeUpdateUserData(
        user: User,
        contact: ContactDataResponse,
        account: AccountDataResponse?
    ) {
        val server_token = "Bearer ${user.token.result?.sessionId ?: ""}"
        val request_id = StringHelper.appendUserId(user, StringBuilder("Android-"))

        // account data sent with the request: null when it has no data at all
        val requestAccount: AccountDataResponse?
        if (!isAccountDataEmpty(account)) {

            // The blanks are written into the caller's object, so presenter.accountData keeps them
            // after this call.
            if (account?.ragioneSociale == null) account?.ragioneSociale = ""

            if (account?.nazione == null) account?.nazione = ""

            if (account?.comune == null) account?.comune = ""

            if (account?.provincia == null) account?.provincia = ""

            if (account?.CAP == null) account?.CAP = ""

            if (account?.localita == null) account?.localita = ""

            if (account?.toponimo == null) account?.toponimo = ""

            if (account?.indirizzo == null) account?.indirizzo = ""

            if (account?.numeroCivico == null) account?.numeroCivico = ""

            if (account?.partitaIVA == null) account?.partitaIVA = ""

            if (account?.codiceFiscale == null) account?.codiceFiscale = ""

            if (account?.sitoWeb == null) account?.sitoWeb = ""

            if (account?.FAX == null) account?.FAX = ""

            // isEnte is always sent as null, even when it was set.
            account?.isEnte = null

            requestAccount = account
        } else {
            requestAccount = null
        }

        // An empty birth date is sent as null, not as "".
        if (contact.datadinascita == "")
            contact.datadinascita = null

        val request = UpdateUserData(user.email, contactData = contact, accountData = requestAccount)

        crashlytics.log("New request to SET_PROFILE")

        // "OK" reloads the profile, then saves the user and opens the menu; an error answer shows
        // its message.
        updateUserDataUseCase.execute(server_token, request_id, request,
            UserDataResponseHandler(this, user),
            //Error Handler
            fun(result) {
                // HTTP failures are recorded with their response code and other failures with a
                // fixed text. The view then shows either the network error or the throwable's
                // message.
                val method = "SET_PROFILE"

                crashlytics.setCustomKey("method_user", method)
                if (result is HttpException) {
                    val code = StringHelper.appendResponseCodeString(
                        result,
                        StringBuilder("Error code "),
                        " for request $method"
                    )

                    crashlytics.recordException(Exception(code))

                } else {
                    StringHelper.recordException("Error for request $method", crashlytics)
                }

                if (!checkAndDisplayNetworkError(result))
                    view.showError(result.message.toString())
            })


    }


    /**
     * Returns true only for a non-null account whose every field, including id and isEnte, is
     * null. A null account returns false, but the null-safe assignments leave requestAccount null
     * anyway.
     */
    private fun isAccountDataEmpty(account: AccountDataResponse?): Boolean {
        if (account != null) {
            if (account.id == null && account.isEnte == null && account.numeroCivico == null &&
                account.indirizzo == null && account.toponimo == null && account.localita == null
                && account.CAP == null && account.provincia == null && account.comune == null && account.nazione == null &&
                account.FAX == null && account.sitoWeb == null && account.codiceFiscale == null
                && account.partitaIVA == null && account.ragioneSociale == null
            )
                return true
            else
                return false
        } else return false
    }

    override fun onUpdateUser(contactData: ContactDataResponse) {

        // A null PEC becomes "null" through toString(), so it is validated like any non-empty
        // value. Only an empty PEC skips ContactValidator.
        if (contactData.PEC.toString() != "") {
            if (!ContactValidator.isEmailFormattedOK(contactData.PEC.toString()))
                view.showError("Formato PEC non valido.")
            else
                executeGetCurrentUser(contactData)
        } else {
            executeGetCurrentUser(contactData)
        }


    }

    // NEL CASO IN CUI GET_CURRENT_USER E COMPILAZIONE FATTA CON SUCCESSO
    private fun executeGetCurrentUser(contact: ContactDataResponse) {
        // Only these fields are copied from the edit. Name, surname, birth date and residence keep
        // their loaded values.
        contactData.telefono = contact.telefono
        contactData.telefonoUfficio = contact.telefonoUfficio
        contactData.cellulare = contact.cellulare
        contactData.cellulare2 = contact.cellulare2
        contactData.PEC = contact.PEC
        contactData.FAX = contact.FAX
        contactData.email = contact.email
        contactData.contattoTelegram = contact.contattoTelegram
        contactData.contattoPreferito = contact.contattoPreferito
        contactData.nazioneNascita = contact.nazioneNascita
        contactData.luogoNascita = contact.luogoNascita
        contactData.tipoRappresentanza = contact.tipoRappresentanza
        contactData.codIstatNascita = contact.codIstatNascita
        contactData.provNascita = contact.provNascita


        // The check runs only when the stored flagAnagraficaCompleta is false; true or null sends
        // the update directly. A missing name, surname, birth date or birth place is an error. An
        // Italian birth country also needs cap, toponimo, indirizzoResidenza and comuneResidenza,
        // and any other birth country needs nazione. Null fields count as empty.
        val successHandler = fun(user: User) {
            // flag anagrafica completa diverso da null
            if (user.data.contactData?.flagAnagraficaCompleta is Boolean) {
                // FLAG ANAGRAFICA COMPLETA FALSE
                if (!user.data.contactData!!.flagAnagraficaCompleta!!) {

                    // ALMENO UNO: NOME O COGNOME O DATA NASCITA O LUOGO NASCITA

                    //CONTROLLO SE COMUNE, INDIRIZZO O NAZIONE ESTERA SONO VUOTI PER L'ENTE TRANNE NEL CASO IN CUI L'UTENTE E' DI RESIDENZA ITALIANA MA ESTERA PER LA RESIDENZA IMPOSTO QUELLO DELLA NASCITA
                    if ((contactData!!.nome.isNullOrEmpty() ||
                                contactData!!.cognome.isNullOrEmpty() ||
                                contactData!!.datadinascita.isNullOrEmpty() ||
                                contactData!!.luogoNascita.isNullOrEmpty()) ||
                        ((contactData != null) &&
                                !user.data.contactData!!.flagAnagraficaCompleta!! &&
                                ((contactData!!.nazioneNascita.toString().contains(
                                    "ITALIA",
                                    ignoreCase = true
                                ) &&
                                        (contactData!!.nazioneNascita.isNullOrEmpty() ||
                                                contactData!!.luogoNascita.isNullOrEmpty() ||
                                                contactData!!.CAP.isNullOrEmpty() ||
                                                contactData!!.toponimo.isNullOrEmpty() ||
                                                contactData!!.indirizzo.isNullOrEmpty() ||
                                                contactData!!.comune.isNullOrEmpty())) ||
                                        (contactData!!.nazioneNascita.toString()
                                            .contains("ITALIA", ignoreCase = true).not() &&
                                                (contactData!!.nazioneNascita.isNullOrEmpty() ||
                                                        contactData!!.luogoNascita.isNullOrEmpty() ||
                                                        contactData!!.nazione.isNullOrEmpty())))

                        )) {

                        //PASSO TUTTI I CAMPI RELATIVI ALLA PERSONA E L'ENTE è NULLO E SCRIVI
                        //ERRORE SU TUTTI I CAMPI STRETTAMENTE NECESSARI DA COMPILARE
                        view.showErrorDati()
                    } else
                        executeUpdateUserData(user, contactData, accountData)

                } else
                    executeUpdateUserData(user, contactData, accountData)
            } else
                executeUpdateUserData(user, contactData, accountData)

        }

        // The user is fetched again so the check reads the stored flag at save time.
        getCurrentUserUseCase.execute(
            fun(user: User) {
                successHandler(user)
            },
            { view.showGenericError() },
            { throwable ->
                if (!checkAndDisplayNetworkError(throwable))
                    view.showGenericError()
            }
        )
    }

    override fun destroy() {
        // Every use case is cleared after the base presenter's own cleanup.
        super.destroy()
        getCurrentUserUseCase.clear()
        getUserDataUseCase.clear()
        updateUserDataUseCase.clear()
        saveCurrentUserUseCase.clear()

    }

    // METHOD TO USE WHEN CALLING GET USER DATA REQUEST COMPLETED SUCCESSFULLY
    override fun onReceiveUserData() {
        // Reloads the stored user so userID, contactData and accountData match what was just
        // saved.
        executeGetCurrentUser()
    }

}
