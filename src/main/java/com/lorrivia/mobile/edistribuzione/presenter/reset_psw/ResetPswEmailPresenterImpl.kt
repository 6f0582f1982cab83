/*
 * Runs the e-mail step of password reset. onViewStartReady fills the view either from a passed
 * email or from the stored user. On confirm, a non-empty email leads to loading the current user,
 * or an empty User in the second callback. An email check is then sent with an "Android-" lead id.
 * A passed check sets the email on the user and saves it before the code step opens. A failed
 * result maps the server error code to a message. Request failures are logged to Crashlytics, then
 * go through token and network handling.
 */
package com.lorrivia.mobile.edistribuzione.presenter.reset_psw

import app.crashlytics.CrashlyticsProvider
import com.google.firebase.ktx.Firebase
import app.handler.ErrorGoBackHandler
import app.model.ResetPswCheckEmail
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import base.BasePresenter
import app.resetpsw.ResetPswCheckEmailUseCase
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.view2.ResetPasswordView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import retrofit2.HttpException

class ResetPswEmailPresenterImpl(
    view: ResetPasswordView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val saveCurrentUserUseCase: SaveCurrentUserUseCase,
    private val resetPswCheckEmailUseCase: ResetPswCheckEmailUseCase
) : BasePresenter<ResetPasswordView>(view, persistence, ErrorGoBackHandler()), ResetPswEmailPresenter {


    private var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * Executes check email request to server
     * @param email email to check
     * @param user current user
     * @param saveUser whether the email is stored on the user after a successful check
     */
    private fun executeCheckEmail(email: String, user: User, saveUser: Boolean) {
        val resetPswCheckEmail = ResetPswCheckEmail(email)
        val leadId = StringHelper.appendLeadId(user, StringBuilder("Android-"))
        crashlytics.log("New request to RESET_PASSWORD-VERIFICA_EMAIL")
        resetPswCheckEmailUseCase.execute(leadId, resetPswCheckEmail, { response ->
            when (DemolitionGripHelpers.resultContains(response, "it", "OK")) {
                true -> {
                    // When saving is not requested, the email is not saved anywhere and the flow goes
                    // straight to the code step.
                    if(!saveUser){
                        (view as ResetPasswordView).openResetPswCode()
                    }else{
                        // The address is set on the user before the save, so the saved user
                        // carries the checked email. The code step opens only from the save's
                        // success callback.
                        user.email = email
                        //save user email
                        executeSaveUser(user)
                    }
                }
                false -> {
                    // With a null or empty error list there is no code to map, so the
                    // service-not-available text is shown.
                    if (response.errors.isNullOrEmpty()) {
                        (view as ResetPasswordView).showError(context.getString(R.string.service_not_available))
                    } else {
                        // Only the first error's code picks the message. 0303 and 0310 show the
                        // same text. An unlisted code or a null code falls to the generic error.
                        when (response.errors?.get(0)?.code) {
                            "0203" -> (view as ResetPasswordView).showError("L’indirizzo email specificato non è valido, si prega di verificare e riprovare.")
                            "0302" -> (view as ResetPasswordView).showError(context.getString(R.string.err_changepwd_0302))
                            "0303" -> (view as ResetPasswordView).showError("L’indirizzo email specificato non è valido, per maggiori informazioni contattare il Numero Verde 800000.")
                            "0310" -> (view as ResetPasswordView).showError("L’indirizzo email specificato non è valido, per maggiori informazioni contattare il Numero Verde 800000.")
                            else -> (view as ResetPasswordView).showGenericError()
                        }
                    }
                }
            }
        }, { ex ->
            crashlytics.setCustomKey("method_user", "RESET_PASSWORD-VERIFICA_EMAIL")
            if (ex is HttpException)
                // HTTP failures are recorded with their response code, and other failures go
                // through StringHelper.recordError. The custom key above is set in both cases.
                crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(ex, StringBuilder("Error code "), " for request RESET_PASSWORD-VERIFICA_EMAIL")))
            else
                StringHelper.recordError("Error for request RESET_PASSWORD-VERIFICA_EMAIL", crashlytics)
            // Token handling runs first and the network check runs only if it returns false. The
            // generic error is shown only when both return false.
            if (!controlTokenFlow(ex) && !checkAndDisplayNetworkError(ex)) {
                (view as ResetPasswordView).showGenericError()
            }
        })
    }

    private fun executeSaveUser(user: User){
        saveCurrentUserUseCase.execute(user,{
           (view as ResetPasswordView).openResetPswCode()
        },{
            (view as ResetPasswordView).showGenericError()
        },{ exception ->
            if(!checkAndDisplayNetworkError(exception)){
               (view as ResetPasswordView).showGenericError()
            }
        })
    }

    /**
     * Loads the current user and checks the given email
     * @param email user's email
     */
    private fun executeGetUser(email : String){
        // Both calls pass saveUser as true, so a passed check always saves the email first. An
        // error in this load shows the generic error without a network check.
        getCurrentUserUseCase.execute({ user ->
           executeCheckEmail(email, user, true)
        },{
            // If no current user is found, the email is still checked, using an empty User, and is
            // saved on it afterwards.
            executeCheckEmail(email, User(), true)
        },{
            (view as ResetPasswordView).showGenericError()
        })
    }

    override fun onConfirmEmail(email: String) {
        // An empty email is rejected without a request. Whitespace-only text counts as not empty
        // and is sent.
        if(email.isNotEmpty()) {
            executeGetUser(email)
        }else{
            (view as ResetPasswordView).showError(context.getString(R.string.error_message_email_empty))
        }
    }

    override fun onViewStartReady(email: String?) {
       // A passed email fills the view with a new User holding only that address, with no load. A
       // null email loads the stored user, and both other callbacks show the generic error.
       if(email == null){
           getCurrentUserUseCase.execute({
               (view as ResetPasswordView).onViewStart(it)
           },{
               (view as ResetPasswordView).showGenericError()
           },{
               (view as ResetPasswordView).showGenericError()
           })
       }else{
           (view as ResetPasswordView).onViewStart(User(email = email))
       }
    }

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        saveCurrentUserUseCase.clear()
        resetPswCheckEmailUseCase.clear()
    }

}
