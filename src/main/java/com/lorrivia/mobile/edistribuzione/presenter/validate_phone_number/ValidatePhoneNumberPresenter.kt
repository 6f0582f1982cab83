/*
 * Runs code entry for phone verification as a chain: start loads the current user, a well-formed
 * code is validated remotely, an OK result sets the phone as primary, and that success gives the
 * user full access and saves it before the full home screen opens. The lateinit user from start is
 * read by every request and changed in place before saving.
 */
package com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number

import app.crashlytics.CrashlyticsProvider
import app.disposable.DisposableBag
import com.google.firebase.ktx.Firebase
import app.model.AccessLevel
import app.model.ModelUtils
import app.model.UpdatePrimaryPhone
import app.model.User
import app.model.ValidateFullUserSms
import persistence.Persistence
import base.BasePresenter
import app.usecase.UpdatePrimaryPhoneUseCase
import app.usecase.ValidateFullUserSmsUseCase
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.view2.CodeValidationView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException

class ValidatePhoneNumberPresenter(
    view: CodeValidationView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val validateOTPFullUserUseCase: ValidateFullUserSmsUseCase,
    private val updatePrimaryPhoneUseCase: UpdatePrimaryPhoneUseCase,
    private val saveCurrentUserUseCase: SaveCurrentUserUseCase
) : BasePresenter<CodeValidationView>(
    view, persistence,
    DisposableBag()
), ValidateCodeNumberPresenter {

    private val crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
    /**
     * Set only by the success callback in onViewStartReady; any code submission before that throws
     * UninitializedPropertyAccessException when executeVerifyCode reads it.
     */
    lateinit var user: User

    override fun isCodeLengthValid(code: String): Boolean {
        return ContactValidator.isCodeFormattedOKForValidateSMSLight(code)
    }

    /**
     * A code that fails the format check never reaches the network; the view is handed the
     * rejected code instead.
     */
    override fun onCodeInput(phone: String, code: String) {
        if (isCodeLengthValid(code)) {
            executeVerifyCode(phone, code)
        } else {
            view.showCodeInvalid(code)
        }
    }

    override fun onViewStartReady() {
        getCurrentUserUseCase.execute({
            user = it
        }, {
            view.showGenericError()
        }, {
            if (!checkAndDisplayNetworkError(it)) view.showGenericError()
        })
    }

    override fun destroy() {
        getCurrentUserUseCase.clear()
        validateOTPFullUserUseCase.clear()
        updatePrimaryPhoneUseCase.clear()
        saveCurrentUserUseCase.clear()
        super.destroy()
    }

    private fun executeVerifyCode(phone: String, code: String) {
        val request = ValidateFullUserSms(
            user.email,
            phone,
            code
        )
        // A null session id leaves just the "Bearer " prefix as the token; the customer header is
        // built from the user with an "Android-" prefix.
        val authToken = "Bearer " + user.token.result?.sessionId.orEmpty()
        val x_codicecliente = ModelUtils.buildUserHeader(user, StringBuilder("Android-"))

        crashlytics.log("New request to VERIFICA_CELL-VERIFICA_OTP")
        // Only an OK result moves on to the phone update; otherwise the first error code selects
        // one of three messages, and missing or other codes get the generic error.
        validateOTPFullUserUseCase.execute(authToken, x_codicecliente, request, {
            if (it.result == "OK") {
                executeUpdatePrimaryPhone(phone)
            } else {
                when (it.errors?.firstOrNull()?.code) {
                    "TK01" -> view.showError(context.getString(R.string.err_reset_psw_code_0105))
                    "TK02" -> view.showError(context.getString(R.string.err_verify_otp_email_TK02))
                    "0105" -> view.showError(context.getString(R.string.err_reglight_code_0105))
                    else -> view.showGenericError()
                }
            }
        }, {
            crashlytics.setCustomKey("method_user", "VERIFICA_CELL-VERIFICA_OTP")
            // HTTP errors carry their status in the recorded message, others get a fixed text; the
            // network check runs last and decides between its own display and the generic error.
            if (it is HttpException) {
                crashlytics.recordException(
                    Exception(
                        ModelUtils.buildErrorMessage(
                            it,
                            StringBuilder("Error code "),
                            " for request VERIFICA_CELL-VERIFICA_OTP"
                        )
                    )
                )
            } else {
                ModelUtils.recordError("Error for request VERIFICA_CELL-VERIFICA_OTP", crashlytics)
            }
            if (!checkAndDisplayNetworkError(it)) view.showGenericError()
        })
    }

    private fun executeUpdatePrimaryPhone(mobilePhone: String) {
        // An empty lead id is sent as null, so the request body carries cellFrom only for users
        // that have one.
        val cellFrom = if (user.leadId == "") null else user.leadId
        // Users without a lead id get the user header, the others the lead header
        val xForwardedUser =
            if (user.leadId == "") ModelUtils.buildUserHeader(user, StringBuilder("Android-"))
            else ModelUtils.buildLeadHeader(user, StringBuilder("Android-"))
        crashlytics.log("New request to UTENTE_FULL-SET_CELL")
        val requestBody = UpdatePrimaryPhone(mobilePhone, user.email, cellFrom)
        updatePrimaryPhoneUseCase.execute(xForwardedUser, requestBody, { result ->
            if (DemolitionGripHelpers.resultContains(result, "it", "OK")) {
                PreferencesHolder.getEditor().putString("Access", "full")
                PreferencesHolder.getEditor().commit()
                user.access = AccessLevel.FULL
                user.phone = mobilePhone
                executeSaveCurrentUser(user)
            } else {
                view.showGenericError()
            }
        }, {
            crashlytics.setCustomKey("method_user", "UTENTE_FULL-SET_CELL")
            if (it is HttpException) {
                crashlytics.recordException(
                    Exception(
                        ModelUtils.buildErrorMessage(
                            it,
                            StringBuilder("Error code "),
                            " for request UTENTE_FULL-SET_CELL"
                        )
                    )
                )
            } else {
                ModelUtils.recordError("Error for request UTENTE_FULL-SET_CELL", crashlytics)
            }
            // Unlike the other failures, the token flow check runs first; only when neither it nor
            // the network check handles the error is the generic message shown.
            if (!controlTokenFlow(it) && !checkAndDisplayNetworkError(it)) view.showGenericError()
        })
    }

    private fun executeSaveCurrentUser(user: User) {
        // The success value goes straight to the full home screen; only the third failure callback
        // tries the network error display first.
        saveCurrentUserUseCase.execute(user, {
            view.showHomeFull(it)
        }, {
            view.showGenericError()
        }, {
            if (!checkAndDisplayNetworkError(it)) view.showGenericError()
        })
    }

}
