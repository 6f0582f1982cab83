/*
 * Completes a light registration from an SMS code. onCodeInput checks the code format, and
 * executeRegisterLight sends the code with the lead id taken from the view. A non-null reply leads
 * to executeSaveCurrentUser, which stores a LIGHT user and hands it to the view's onRegisterLight.
 * A throwable from either call shows the generic error only when checkAndDisplayNetworkError
 * returns false. destroy clears both use cases after the base teardown.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.usecase2.SaveCurrentUserUseCase
import com.google.firebase.ktx.Firebase
import interactor.RegistrationNavigator
import app.model.AccessLevel
import app.model.RegisterLightRequest
import app.model.StringHelper
import app.model.User
import R.RegisterLightUseCase
import app.response.ResultWithErrors
import retrofit2.HttpException
import persistence.Persistence
import app.crashlytics.CrashlyticsProvider
import app.view2.LeadRegistrationView

class RegisterLightPresenter(view: LeadRegistrationView, persistence: Persistence, private val registerLightUseCase: RegisterLightUseCase, private val saveCurrentUserUseCase: SaveCurrentUserUseCase) : BasePresenter<LeadRegistrationView>(view, persistence, RegistrationNavigator()), LightRegistrationCodePresenter {
    var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun isCodeLengthValid(code: String): Boolean {
        return ContactValidator.isCodeFormattedOKForValidateSMSLight(code)
    }

    private fun executeRegisterLight(code: String) {
        val phone = (view as LeadRegistrationView).phoneParam
        // The request id and the request both use leadIdParam; for example, a lead id L gives the
        // id "Android-L".
        val user_id = "Android-" + (view as LeadRegistrationView).leadIdParam
        val leadId = (view as LeadRegistrationView).leadIdParam
        val request = RegisterLightRequest(leadId, code)
        crashlytics.log("New request to UTENTE_LIGHT-VERIFICA_OTP")
        // Only null versus non-null is checked here. Any non-null reply goes on to save a user
        // with an empty name and surname and the phone from the view.
        registerLightUseCase.execute(user_id, request, { registerLightResponse: ResultWithErrors? -> if (registerLightResponse != null) executeSaveCurrentUser("", "", phone) else (view as LeadRegistrationView).showGenericError() }, { throwable: Throwable ->
            crashlytics.setCustomKey("field", "leadId & otp")
            crashlytics.setCustomKey("method_user", "UTENTE_LIGHT-VERIFICA_OTP")
            if (throwable is HttpException) {
                crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(throwable, StringBuilder("Error code "), " for request UTENTE_LIGHT-VERIFICA_OTP")))
            } else {
                StringHelper.recordException("Error for request UTENTE_LIGHT-VERIFICA_OTP", crashlytics)
            }
            if (!checkAndDisplayNetworkError(throwable)) {
                (view as LeadRegistrationView).showGenericError()
            }
            Unit
        })
    }

    fun executeSaveCurrentUser(name: String, surname: String, phone_number: String) {
        // The access preference is written and committed before the save starts, so it does not
        // depend on the save's outcome.
        PreferencesHolder.editor.putString("Access", "light")
        PreferencesHolder.editor.commit()
        // The saved user always has id "1" and access level LIGHT.
        val user = User("1", AccessLevel.LIGHT, name, surname, phone_number)
        saveCurrentUserUseCase.execute(user, { usr: User -> (view as LeadRegistrationView).onRegisterLight(usr) }, { (view as LeadRegistrationView).showGenericError() }, { throwable: Throwable ->
            if (!checkAndDisplayNetworkError(throwable)) {
                (view as LeadRegistrationView).showGenericError()
            }
        })
    }

    public override fun destroy() {
        super.destroy()
        registerLightUseCase.clear()
        saveCurrentUserUseCase.clear()
    }

    override fun onCodeInput(code: String) {
        // A code that fails the format check never reaches the network and is shown back to the
        // view as invalid.
        if (isCodeLengthValid(code)) {
            executeRegisterLight(code)
        } else {
            (view as LeadRegistrationView).showCodeInvalid(code)
        }
    }
}
