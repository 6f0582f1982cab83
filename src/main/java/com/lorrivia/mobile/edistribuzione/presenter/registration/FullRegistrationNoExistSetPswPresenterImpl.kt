/*
 * Runs one confirm through a chain of use cases in which the methods never call one another: each
 * internal method starts one use case and gives this presenter, the user, the password and the
 * code to handler objects, and those handlers lead to the next step. Each network step logs its
 * request name to Crashlytics before it executes; the database save does not. All six use cases
 * are cleared in destroy.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import R.RegisterFullUseCase
import app.crashlytics.CrashlyticsProvider
import app.model.CheckPassword
import app.model.RegisterFullRequest
import app.model.SetPassword
import app.model.StringHelper
import app.model.UpdatePrimaryPhone
import app.model.User
import app.usecase.CheckPasswordUseCase
import app.usecase.SetPasswordUseCase
import app.usecase.UpdatePrimaryPhoneUseCase
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.view2.PasswordRegisterView
import base.BasePresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import interactor.RegistrationInteractor
import persistence.Persistence

/**
 * Presenter of the full registration's password step. The password is checked, the full
 * registration sent with it, the user saved as full, the password set with the step's code and
 * the primary phone updated; the view then shows the summary. After a failed phone update
 * (KEY_STEP_TODO = UPDATE_PHONE) a new confirm only retries the phone update.
 */
class FullRegistrationNoExistSetPswPresenterImpl(
    fragment: PasswordRegisterView,
    persistence: Persistence,
    private val userContext: GetCurrentUserUseCase,
    private val checkPassword: CheckPasswordUseCase,
    private val registerUseCase: RegisterFullUseCase,
    private val domainComposite: SetPasswordUseCase,
    private val saveCurrentUser: SaveCurrentUserUseCase,
    private val updatePrimaryPhone: UpdatePrimaryPhoneUseCase
) : BasePresenter<PasswordRegisterView>(fragment, persistence, RegistrationInteractor()), FullRegistrationNoExistSetPswPresenter {

    companion object {
        @JvmStatic
        fun getView(presenter: FullRegistrationNoExistSetPswPresenterImpl): PasswordRegisterView = presenter.view
    }

    /**
     * Mutable and internal, so code in the same module can replace the instance; each log call
     * reads the current value.
     */
    internal var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun destroy() {
        super.destroy()
        userContext.clear()
        checkPassword.clear()
        registerUseCase.clear()
        domainComposite.clear()
        saveCurrentUser.clear()
        updatePrimaryPhone.clear()
    }

    /**
     * Both fields must be filled (blanks count as empty) and equal before anything is sent.
     */
    override fun onPasswordConfirm(userPassword: String, userRePssword: String, code: String) {
        when {
            // The trim applies only to this check, so "  " paired with "x" shows the empty error.
            userPassword.trim().isEmpty() || userRePssword.trim().isEmpty() -> view.showErrorPasswordEmpty()
            // The comparison uses the untrimmed text, so "abc " against "abc" passes the empty
            // check but shows the mismatch; on a match, the first argument is sent as the password
            // and the third as the code.
            userPassword != userRePssword -> view.showErrorPasswordMissmatch()
            else -> userContext.execute(
                PasswordCheckSuccessHandler(this, userPassword, code),
                ShowGenericErrorAltAction(this),
                GenericErrorOnThrowableAction(this)
            )
        }
    }

    override fun requestGoBack() {
        view.onGoBack()
    }

    internal fun executeCheckPassword(user: User, password: String, code: String) {
        val request = CheckPassword(password)
        crashlytics.log("New request to UTENTE_FULL-VERIFICA_PASSWD")
        checkPassword.execute(
            StringHelper.appendLeadId(user, StringBuilder("Android-")), request,
            PasswordInvalidHandler(this, user, password, code),
            CheckPasswordErrorHandler(this, request)
        )
    }

    internal fun executeRegisterFull(user: User, password: String, code: String) {
        // The arguments are positional and mostly strings, so they must follow
        // RegisterFullRequest's constructor order; the password is the ninth.
        val request = RegisterFullRequest(user.email, user.leadId, user.name, user.surname, user.phone, user.nacionality,
            user.fiscalCode, user.optionalClause, password, user.businessName, user.accountFiscalCode, user.VATNumber,
            user.nacionalityRegisteredOffice)
        crashlytics.log("New request to UTENTE_FULL-REGISTRAZIONE1")
        // Only this step builds its header with buildFullRegistrationId; the other steps use
        // appendLeadId.
        registerUseCase.execute(
            request, StringHelper.buildFullRegistrationId(user, StringBuilder("Android-")),
            SaveFullUserResultHandler(user, this, password, code),
            RegisterFullErrorHandler(this, request)
        )
    }

    internal fun saveFullUserOnDB(user: User, password: String, code: String) {
        // A local save with no Crashlytics log; the success action receives the password and the
        // code to pass on.
        saveCurrentUser.execute(
            user,
            SetPasswordOnUserAction(this, password, code),
            ShowGenericErrorAction(this),
            ShowNetworkOrGenericErrorAction(this)
        )
    }

    internal fun executeSetPassword(user: User, password: String, code: String) {
        // Of the requests built here, only this one carries the code.
        val request = SetPassword(user.email, password, code)
        crashlytics.log("New request to UTENTE_FULL-SET_PASSWD")
        // The success handler receives only the user, so the password and the code go no further
        // than this step.
        domainComposite.execute(
            StringHelper.appendLeadId(user, StringBuilder("Android-")), request,
            UpdatePhoneResultHandler(this, user),
            SetPasswordErrorHandler(this, request)
        )
    }

    /**
     * Needs only the user, so the phone update can run again on its own.
     */
    internal fun executeUpdatePrimaryPhone(user: User) {
        val request = UpdatePrimaryPhone(user.phone, user.email, user.leadId)
        crashlytics.log("New request to UTENTE_FULL-SET_CELL")
        // Its error handler also receives the user; the other error handlers get only the
        // presenter and the request.
        updatePrimaryPhone.execute(
            StringHelper.appendLeadId(user, StringBuilder("Android-")), request,
            ShowRegisterInfoOnSuccess(this, user),
            SetCellErrorHandler(this, request, user)
        )
    }
}
