/*
 * Drives the email step of full registration. onViewStartReady loads the current user and hands it
 * to the view. onConfirmEmail checks the email and the accepted conditions, then loads the user
 * again through executeGetUser, whose success handler receives the email. executeCheckEmail sends
 * the email with the user's leadId to the check use case, and executeSaveUser stores the user
 * before the view opens the password step.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import base.BasePresenter
import app.email.checkemail.CheckEmailUseCase
import com.lorrivia.mobile.edistribuzione.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crashlytics.CrashlyticsProvider
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import interactor.RegistrationInteractor
import app.model.CheckEmail
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import com.google.firebase.ktx.Firebase
import app.view2.FullRegistrationView

class FullRegistrationEmailPresenterImpl(view: FullRegistrationView, persistence: Persistence,
                                  private val getCurrentUserUseCase: GetCurrentUserUseCase, private val saveCurrentUserUseCase: SaveCurrentUserUseCase,
                                  private val checkEmailUseCase: CheckEmailUseCase) :
        BasePresenter<FullRegistrationView>(view, persistence, RegistrationInteractor()), FullRegistrationEmailPresenter {

    /**
     * Runs the base teardown, then clears each of the three use cases this presenter holds.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        saveCurrentUserUseCase.clear()
        checkEmailUseCase.clear()
    }

    override fun onConfirmEmail(email: String) {
        // Accepted conditions with a non-empty email start the user fetch. An empty email reports
        // the empty-email message whether or not the conditions are accepted. Any other case shows
        // the conditions error. Example: an empty email with the conditions accepted gives
        // showErrorEmailKO.
        if (view.isConditionAccepted && email.isNotEmpty()) executeGetUser(email)
        else if (email.isEmpty()) view.showErrorEmailKO(context.getString(R.string.error_message_email_empty))
        else view.showErrorConditionNotAccepted()
    }

    override fun onViewStartReady() {
        // Each callback wraps this presenter: success passes the user to the view, the no-argument
        // failure shows the generic error, and the throwable failure tries the network error
        // first.
        getCurrentUserUseCase.execute(EmailViewStartHandler(this), EmailGenericErrorAction2(this), EmailNetworkErrorHandler(this))
    }

    internal fun executeCheckEmail(email: String, user: User) {
        // Pairs the entered email with the user's leadId for the check request.
        val checkEmail = CheckEmail(email, user.leadId)
        // The request id is built from the user with a StringBuilder that starts with the
        // "Android-" prefix.
        val osUpdatePrimaryPhoneId = StringHelper.buildCheckEmailId(user, StringBuilder("Android-"))

        // Logged to Crashlytics before the call, so a later crash report records that the request
        // was sent.
        crashlytics.log("New request to VERIFICA_EMAIL-GENERA_OTP")
        checkEmailUseCase.execute(osUpdatePrimaryPhoneId, checkEmail, EmailCheckResultHandler(user, email, this),
                CheckEmailErrorHandler(this, checkEmail))
    }

    /**
     * The code step opens only after the user is saved; forceReceived defaults to false.
     */
    internal fun executeSaveUser(user: User, isNewUser: Boolean, forceReceived: Boolean = false) {
        // Reads email and leadId from the user passed in, not from the saved user the callback
        // receives.
        val onSuccess: (User) -> Unit = {
            view.openFullRegistrationUserNoExistPassword(forceReceived, isNewUser, user.email, user.leadId)
        }
        saveCurrentUserUseCase.execute(user, onSuccess, EmailCheckGenericErrorAction(this), EmailErrorHandler(this))
    }

    private fun executeGetUser(email: String) {
        // On success the email goes to CheckEmailUserHandler together with this presenter.
        getCurrentUserUseCase.execute(CheckEmailUserHandler(this, email), EmailGenericErrorAction(this),
                EmailRegistrationErrorHandler(this))
    }

    /**
     * Defaults to the instance from CrashlyticsProvider; because it is an internal var, code in
     * the same module can replace it.
     */
    internal var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
}
