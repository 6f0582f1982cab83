/*
 * Drives the privacy and data form of full registration. onRegisterConfirm checks, in order, the
 * required fields, both condition checkboxes, the personal fiscal code, the account fiscal code or
 * VAT number, and the VAT prefix, and it stops at the first failure with a matching view error.
 * When every check passes, it loads the current user and builds a RegisterFullRequest from the
 * form plus the user's leadId and phone, then sends it. After that it saves the user and opens the
 * password view. At each throwable failure in this chain, the view shows the network error when
 * checkAndDisplayNetworkError handles it and the generic error otherwise.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.ui.util.FiscalDataValidator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crashlytics.CrashlyticsProvider
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import R.RegisterFullUseCase
import interactor.RegistrationInteractor
import app.model.RegisterFullRequest
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import com.google.firebase.ktx.Firebase
import app.view2.PrivacyFormView

class FullRegistrationPresenter(view: PrivacyFormView, persistence: Persistence, private val getCurrentUserUseCase: GetCurrentUserUseCase,
                                private val saveCurrentUserUseCase: SaveCurrentUserUseCase, private val registerFullUseCase: RegisterFullUseCase) :
        BasePresenter<PrivacyFormView>(view, persistence, RegistrationInteractor()), FullRegistrationNoExistJuridicalPresenter {

    /**
     * Runs the base teardown first, then clears each of the three use cases.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        saveCurrentUserUseCase.clear()
        registerFullUseCase.clear()
    }

    override fun onViewStartReady() {
        // The loaded user goes to ShowPrecompiledFieldsHandler. A no-argument failure shows the
        // generic error, and a throwable failure tries the network error first.
        getCurrentUserUseCase.execute(ShowPrecompiledFieldsHandler(this), {
            view.showGenericError()
        }, {
            if (!checkAndDisplayNetworkError(it)) view.showGenericError()
        })
    }

    override fun onRequestViewConditions() {
        view.showConditionsView()
    }

    override fun onRequestViewInfoPrivacy() {
        view.showConditionsView()
    }

    override fun requestGoBack() {
        view.onGoBack()
    }

    /**
     * Passes the optional-clause choice straight through to the physical person view.
     */
    override fun requestPhysicalPerson(optionalClause: Boolean) {
        view.showPhysicalPersonView(optionalClause)
    }

    override fun onRegisterConfirm(email: String?, name: String?, surname: String?, nationality: String?, fiscalCode: String?, optionalClause: Boolean,
                                   businessName: String?, accountFiscalCode: String?, vatNumber: String?,
                                   nationalityRegisteredOffice: String?, code: String) {
        // Required fields are name, surname, personal fiscal code, email, businessName and
        // accountFiscalCode. Nationality, vatNumber and nationalityRegisteredOffice are not
        // checked here.
        if (checkRequiredFields(name, surname, fiscalCode, email, businessName, accountFiscalCode)) {
            if (view.conditionsAccepted1() && view.conditionsAccepted2()) {
                // A null or invalid personal fiscal code reports invalid length, whatever the
                // actual reason.
                if (fiscalCode != null && FiscalDataValidator.isFiscalCodeOk(fiscalCode)) {
                    // The early return lets accountFiscalCode be used as non-null in the checks
                    // below.
                    if (accountFiscalCode == null) {
                        view.onFiscalCodeInvalidLength()
                        return
                    }
                    // If accountFiscalCode passes the fiscal code check, a separate valid
                    // vatNumber is also required. If it fails, accountFiscalCode must itself pass
                    // as a VAT number, and vatNumber may then be null. Example: accountFiscalCode
                    // valid only as a VAT number and vatNumber null goes on to the prefix check,
                    // which skips a null vatNumber.
                    if (FiscalDataValidator.isFiscalCodeOk(accountFiscalCode)) {
                        // Missing and malformed VAT numbers produce different view errors.
                        if (vatNumber.isNullOrEmpty()) {
                            view.onRequiredVatNumberInvalid()
                            return
                        } else if (!FiscalDataValidator.isVATNumberOk(vatNumber)) {
                            view.onVATNumberInvalidLength()
                            return
                        }
                    } else if (!FiscalDataValidator.isVATNumberOk(accountFiscalCode)) {
                        view.onFiscalCodeInvalidLength()
                        return
                    }
                    // VAT numbers starting with 8 or 9 are rejected
                    if (vatNumber != null && (vatNumber.startsWith("8") || vatNumber.startsWith("9"))) {
                        view.onVATNumberInvalid()
                        return
                    }
                    // Validation uses only the form fields; the user is fetched here so the
                    // request can take its leadId and phone.
                    getCurrentUserUseCase.execute({
                        onRegisterConfirmWithUser(it, email, name, surname, nationality, fiscalCode, optionalClause, businessName, accountFiscalCode, vatNumber,
                                nationalityRegisteredOffice, code)
                    }, {
                        view.showGenericError()
                    }, {
                        if (!checkAndDisplayNetworkError(it)) view.showGenericError()
                    })
                } else {
                    view.onFiscalCodeInvalidLength()
                }
            } else {
                view.onRequiredClausole()
            }
        } else {
            view.onRequiredFieldsInvalid()
        }
    }

    /**
     * subName and subVatNumber receive businessName and accountFiscalCode from the call site, and
     * all six values must be non-null and non-empty.
     */
    private fun checkRequiredFields(name: String?, surname: String?, fiscalCode: String?, email: String?, subName: String?, subVatNumber: String?) =
            !name.isNullOrEmpty() && !surname.isNullOrEmpty() && !fiscalCode.isNullOrEmpty() && !email.isNullOrEmpty() &&
                    !subName.isNullOrEmpty() && !subVatNumber.isNullOrEmpty()

    internal fun onRegisterConfirmWithUser(user: User, email: String?, name: String?, surname: String?, nationality: String?, fiscalCode: String?,
                                          optionalClause: Boolean, businessName: String?, accountFiscalCode: String?, vatNumber: String?,
                                          nationalityRegisteredOffice: String?, code: String) {

        // The leadId and phone come from the stored user and the rest comes from the form; the
        // ninth argument is always an empty string.
        val request = RegisterFullRequest(email, user.leadId, name, surname, user.phone, nationality, fiscalCode, optionalClause, "",
                businessName, accountFiscalCode, vatNumber, nationalityRegisteredOffice)

        // The request id is built from the user with a StringBuilder that starts with the
        // "Android-" prefix.
        val osUpdatePrimaryPhoneId = StringHelper.buildFullRegistrationId(user, StringBuilder("Android-"))
        // Logged to Crashlytics before sending, so crash reports record the attempt.
        crashlytics.log("New request to UTENTE_FULL-REGISTRAZIONE1")
        registerFullUseCase.execute(request, osUpdatePrimaryPhoneId, {
            // On the path through onRegisterConfirm, email has already passed the non-empty check,
            // so the !! does not throw there.
            executeSaveCurrentUser(user, email!!)
        }, {
            if (!checkAndDisplayNetworkError(it)) view.showGenericError()
        })
    }

    /**
     * The no-argument failure shows the generic error. A throwable failure prints its trace
     * and shows the network or generic error.
     */
    internal fun executeSaveCurrentUser(user: User, email: String) {
        val onError: () -> Unit = {
            view.showGenericError()
        }
        val onGenericError: (error: Throwable) -> Unit = {
            it.printStackTrace()
            if (!checkAndDisplayNetworkError(it)) view.showGenericError()
        }

        // Success ignores the saved user and opens the password view with the email passed in.
        saveCurrentUserUseCase.execute(user, { view.showPasswordView(email) }, onError, onGenericError)
    }

    /**
     * Defaults to the instance from CrashlyticsProvider; because it is an internal var, code in
     * the same module can replace it.
     */
    internal var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
}
