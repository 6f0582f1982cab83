/*
 * Drives a full-registration form. onRegisterConfirm validates the input and then loads the
 * current user. onRegisterConfirmUser sends the registration request for a given user; on success
 * it copies the form values onto that user and saves it through executeSaveCurrentUser, which
 * hands the code to ShowPasswordViewAction. Failures are logged to Crashlytics and turned into
 * view messages. The three use cases stay held until destroy clears them.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.ui.util.FiscalDataValidator
import interactor.RegistrationInteractor
import app.model.RegisterFullRequest
import app.model.StringHelper
import app.model.User
import com.google.firebase.ktx.Firebase
import R.RegisterFullUseCase
import retrofit2.HttpException
import persistence.Persistence
import app.crashlytics.CrashlyticsProvider.getCrashlytics
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.view2.JuridicalFormView

class RegistrationPresenter(view: JuridicalFormView,
                            persistence: Persistence,
                            private val getCurrentUserUseCase: GetCurrentUserUseCase,
                            private val saveCurrentUserUseCase: SaveCurrentUserUseCase,
                            private val registerFullUseCase: RegisterFullUseCase) :
    BasePresenter<JuridicalFormView>(view, persistence, RegistrationInteractor()),
    FullRegistrationNoExistPhysicalPresenter {
    /**
     * Obtained once per presenter and used only in onRegisterConfirmUser, for request logging, a
     * custom key and recorded exceptions.
     */
    private var crashlytics = getCrashlytics(Firebase)

    override fun onRegisterConfirm(
        email: String?,
        name: String?,
        surname: String?,
        nacionality: String?,
        fiscalCode: String?,
        optionalClause: Boolean,
        businessName: String?,
        accountFiscalCode: String?,
        VATNumber: String?,
        nacionalityRegisteredOffice: String?,
        code: String
    ) {
        // Checks run in a fixed order and each failure stops at its own view message: required
        // fields, then both condition boxes, then fiscal code validity.
        if (!checkRequiredFields(name, surname, fiscalCode, email)) {
            view.onRequiredFieldsInvalid()
            return
        }
        if (!view.conditionsAccepted1() || !view.conditionsAccepted2()) {
            view.onRequiredClausole()
            return
        }
        // Null is already excluded by checkRequiredFields, so any code that fails
        // FiscalDataValidator reaches onFiscalCodeInvalidLength below, whatever the reason.
        if (fiscalCode != null && FiscalDataValidator.isFiscalCodeOk(fiscalCode)) {
            // All form values and the code travel inside RegisterUserAction; the other two
            // arguments handle generic and network failures of the user lookup.
            getCurrentUserUseCase.execute(
                RegisterUserAction(
                    this, email, name, surname, nacionality, fiscalCode, optionalClause, businessName, accountFiscalCode,
                    VATNumber, nacionalityRegisteredOffice, code
                ),
                UserGenericErrorFallback(this),
                UserNetworkErrorHandler(this)
            )
            return
        }

        view.onFiscalCodeInvalidLength()
        return
    }

    override fun onRequestViewConditions() {
        view.showConditionsView()
    }

    override fun onRequestViewInfoPrivacy() {
        view.showInfoPrivacyView()
    }

    override fun onViewStartReady() {
        // Loads the stored user to prefill the form; the second callback shows the generic error
        // and NetworkErrorHandler handles Throwables.
        getCurrentUserUseCase.execute(
            { view.showPrecompiledFields(it) },
            { view.showGenericError() },
            NetworkErrorHandler(this)
        )
    }

    override fun requestGoBack() {
        view.onGoBack()
    }

    override fun requestJuridicalPerson(juridical: Boolean, code: String) {
        view.showJuridicalPersonView(juridical, code)
    }


    //SAVE CURRENT USER
     fun executeSaveCurrentUser(user: User, code: String) =
        saveCurrentUserUseCase.execute(
            user,
            ShowPasswordViewAction(this, code),
            UserGenericErrorAction(this),
            UserErrorHandler(this)
        )


    //REGISTER FULL
     fun onRegisterConfirmUser(
        user: User,
        email: String?,
        name: String?,
        surname: String?,
        nacionality: String?,
        fiscalCode: String?,
        optionalClause: Boolean,
        businessName: String?,
        accountFiscalCode: String?,
        VATNumber: String?,
        nacionalityRegisteredOffice: String?,
        code: String
    ) {
        // Only leadId and phone come from the stored user. Business name, account fiscal code, VAT
        // number and registered-office nationality are not sent; they are copied onto the user
        // only after success.
        val registerFullRequest = RegisterFullRequest(
            email,
            user.leadId,
            name,
            surname,
            user.phone,
            nacionality,
            fiscalCode,
            optionalClause
        )
        // The source tag starts with "Android-" and StringHelper appends user-derived text to it.
        val requestSource = StringHelper.appendUserString(user, StringBuilder("Android-"))
        crashlytics.log("New request to UTENTE_FULL-REGISTRAZIONE1")
        registerFullUseCase.execute(registerFullRequest,
            requestSource,
            {

                // On an OK result every form value is written onto the user, with null becoming an
                // empty string, and then the user is saved along with the code.
                if (DemolitionGripHelpers.resultContains(it, "it", "OK")) {
                    user.email = email ?: ""
                    user.name = name ?: ""
                    user.surname = surname ?: ""
                    user.nacionality = nacionality ?: ""
                    user.fiscalCode = fiscalCode ?: ""
                    user.optionalClause = optionalClause
                    user.businessName = businessName ?: ""
                    user.accountFiscalCode = accountFiscalCode ?: ""
                    user.VATNumber = VATNumber ?: ""
                    user.nacionalityRegisteredOffice = nacionalityRegisteredOffice ?: ""

                    executeSaveCurrentUser(user, code)

                } else {
                    val errorsList = it.errors
                    if (errorsList != null && errorsList.isNotEmpty()) {
                        // Only the first error's code is mapped: 0301, 0302, 0304 and 0305 share
                        // one message, and unknown codes show the generic error.
                        when (it.errors?.get(0)?.code) {
                            "0104" -> view.showError(context.getString(R.string.err_regfull_104_JUR))
                            "0107" -> view.showError(context.getString(R.string.err_regfull_107))
                            "0F01" -> view.showError(context.getString(R.string.err_regfull_0F01_JUR))
                            "0F03" -> view.showError(context.getString(R.string.err_regfull_0F02))
                            "0F05" -> view.showError(context.getString(R.string.err_regfull_0F05))
                            "0303" -> view.showError(context.getString(R.string.err_invalid_phone))
                            "0301", "0302", "0304", "0305" -> view.showError(context.getString(R.string.err_blacklisted_email))
                            "FF01" -> view.showError(context.getString(R.string.err_regfull_FF01))
                            else -> view.showGenericError()
                        }
                    } else {
                        // A non-OK result with no errors at all is shown as service not available.
                        view.showError(context.getString(R.string.service_not_available))
                    }

                }
            },
            {
                // Logging comes before any message. An HttpException becomes a recorded exception
                // whose text starts "Error code " and which StringHelper completes with the
                // request suffix; other failures record only a message.
                crashlytics.setCustomKey("method_user", "UTENTE_FULL-REGISTRAZIONE1")
                if (it is HttpException) {
                    val builder = StringBuilder("Error code ")
                    val stringBuilderApp = StringHelper.appendResponseCodeString(it, builder, " for request UTENTE_FULL-REGISTRAZIONE1")
                    crashlytics.recordException(Exception(stringBuilderApp.toString()))
                } else {
                    StringHelper.recordErrorMessage("Error for request UTENTE_FULL-REGISTRAZIONE1", crashlytics)
                }

                if (!checkAndDisplayNetworkError(it)) {

                    view.showGenericError()
                }

            })
    }

    override fun destroy() {
        // Base teardown runs first, then each of the three use cases is cleared.
        super.destroy()
        getCurrentUserUseCase.clear()
        saveCurrentUserUseCase.clear()
        registerFullUseCase.clear()
    }

    /**
     * Each field must be non-null with length above zero; whitespace counts, so a name of " "
     * passes.
     */
    private fun checkRequiredFields(name: String?, surname: String?, fiscalCode: String?, email: String?): Boolean =
        name != null && name.length > 0 && surname != null && surname.length > 0 && fiscalCode != null && fiscalCode.length > 0 && email != null && email.length > 0

}
