/*
 * Runs the screen where the user enters a code sent by email. It fetches the current user, checks
 * the entered code and can ask for a new code. Confirming a code goes through onCodeConfirm,
 * executeGetUser and executeCheckEmail, so every check starts with a fresh user fetch. A resend
 * instead reuses the user field, which onViewStartReady fills. Each failed network call sets
 * Crashlytics keys and records an exception before any error is shown.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import base.BasePresenter
import app.email.checkemail.CheckEmailUseCase
import com.lorrivia.mobile.edistribuzione.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.usecase2.GetCurrentUserUseCase
import app.usecase.VerifyOtpEmailUseCase
import com.google.firebase.ktx.Firebase
import interactor.RegistrationInteractor
import app.model.CheckEmail
import app.model.StringHelper
import app.model.User
import app.model.VerifyOtpEmailRequest
import app.model.ApiResponse
import retrofit2.HttpException
import persistence.Persistence
import app.crashlytics.CrashlyticsProvider
import app.view2.ExistsCodeView

class EmailVerificationPresenter(view: ExistsCodeView, persistence: Persistence, private val getCurrentUserUseCase: GetCurrentUserUseCase, private val verificaOTPEmailUseCase: VerifyOtpEmailUseCase, private val checkEmailUseCase: CheckEmailUseCase) : BasePresenter<ExistsCodeView>(view, persistence, RegistrationInteractor()), FullRegistrationNoExistCodePresenter {
    /**
     * Set by the user fetch started in onViewStartReady. onSendNewCodePress reads it and fetches
     * the user first when it is not set yet.
     */
    lateinit var user: User
    var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    public override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        verificaOTPEmailUseCase.clear()
        checkEmailUseCase.clear()
    }

    override fun onViewStartReady() {
        // Starts the fetch without waiting for it, so user is set only later in the success
        // callback. That is why onSendNewCodePress checks it before use. A throwable shows the
        // generic error only when checkAndDisplayNetworkError returns false.
        getCurrentUserUseCase.execute({ usr: User -> user = usr }, { (view as ExistsCodeView).showGenericError() }, { throwable: Throwable ->
            if (!checkAndDisplayNetworkError(throwable)) {
                (view as ExistsCodeView).showGenericError()
            }
        })
        // Runs as soon as the fetch has started, so the warning does not depend on the user having
        // loaded.
        if ((view as ExistsCodeView).showWarningCodeAlreadySentParam) {
            (view as ExistsCodeView).showWarningCodeAlreadySent()
        }
    }

    private fun executeGetUser(auth_code: String, code_check: Boolean) {
        // Each confirm fetches the user again and passes it on. Unlike the other fetches, a
        // throwable here only hides the loading indicator.
        getCurrentUserUseCase.execute({ usr: User -> executeCheckEmail(auth_code, code_check, usr) }, { (view as ExistsCodeView).showGenericError() }, { throwable: Throwable -> (view as ExistsCodeView).hideLoading() })
    }

    fun executeCheckEmail(auth_code: String, code_check: Boolean, user: User) {
        (view as ExistsCodeView).showLoading()
        // The email and lead id come from the freshly fetched user, and the entered code goes with
        // them.
        val request = VerifyOtpEmailRequest(user.email, user.leadId, auth_code)
        // The request id is "Android-" followed by whatever StringHelper.appendUserId adds from
        // the user.
        val user_id = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to VERIFICA_EMAIL-VERIFICA_OTP")
        verificaOTPEmailUseCase.execute(user_id, request, { verifyOtpResponse: ApiResponse? ->
            if (verifyOtpResponse != null) {
                if (verifyOtpResponse.result != null) {
                    // The result is upper-cased before comparing, so "ok" and "Ok" both count as
                    // success.
                    if (verifyOtpResponse.result!!.toUpperCase().equals("OK")) {
                        // code_check is the plus_phone_confirm flag from onCodeConfirm, and it
                        // picks the screen that opens after success.
                        if (code_check) {
                            (view as ExistsCodeView).openFullRegistrationUserExistPassword()
                        } else {
                            (view as ExistsCodeView).openProfileNotPresent(auth_code)
                        }
                    } else {
                        if (verifyOtpResponse.errors != null) {
                            if (!verifyOtpResponse.errors!!.isEmpty()) {
                                // Only the first error decides what is shown. 0107 and 0108 call
                                // showErrorAndGoBack with their own strings, 0104 calls
                                // showErrorWrongCode, and any other code shows the generic error.
                                val error_details = verifyOtpResponse.errors!![0]
                                if (error_details != null) {
                                    if (error_details.code.equals("0107")) {
                                        (view as ExistsCodeView).showErrorAndGoBack(context.getString(R.string.expired_access_code_error))
                                    } else if (error_details.code.equals("0108")) {
                                        (view as ExistsCodeView).showErrorAndGoBack(context.getString(R.string.expired_access_code_future_registration_error))
                                    } else if (error_details.code.equals("0104")) {
                                        (view as ExistsCodeView).showErrorWrongCode()
                                    } else {
                                        (view as ExistsCodeView).showGenericError()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    (view as ExistsCodeView).showGenericError()
                }
            } else {
                (view as ExistsCodeView).showGenericError()
            }
        }, { throwable: Throwable ->
            crashlytics.setCustomKey("email", request.email)
            crashlytics.setCustomKey("method_user", "VERIFICA_EMAIL-VERIFICA_OTP")
            // HTTP failures are recorded with a message built from the response code. Any other
            // throwable is recorded through StringHelper.recordException. The email and method
            // keys are set just before, so they go with this report.
            if (throwable is HttpException) {
                crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(throwable, StringBuilder("Error code "), " for request VERIFICA_EMAIL-VERIFICA_OTP")))
            } else {
                StringHelper.recordException("Error for request VERIFICA_EMAIL-VERIFICA_OTP", crashlytics)
            }
            if (!checkAndDisplayNetworkError(throwable)) {
                (view as ExistsCodeView).showGenericError()
            }
        })
    }

    override fun requestGoBack() {
        (view as ExistsCodeView).onGoBack()
    }

    /**
     * Confirm is enabled only at exactly REQUIRED_LENGTH characters: with 6, "12345" and "1234567"
     * disable it and "123456" enables it.
     */
    override fun onCodeInputChanged(input: String) {
        (view as ExistsCodeView).showCodeConfirmAvailable(input.length == REQUIRED_LENGTH)
    }

    override fun onCodeConfirm(code: String, plus_phone_confirm: Boolean) {
        executeGetUser(code, plus_phone_confirm)
    }

    override fun onSendNewCodePress(email: String, leadId: String) {
        // If the user has not arrived yet, this fetches it, stores it and calls this method again
        // with the same arguments. The second call passes this check and sends the request. If the
        // fetch fails, nothing is sent.
        if (!::user.isInitialized) {
            getCurrentUserUseCase.execute({ usr: User -> user = usr; onSendNewCodePress(email, leadId) }, { (view as ExistsCodeView).showGenericError() }, { throwable: Throwable ->
                if (!checkAndDisplayNetworkError(throwable)) {
                    (view as ExistsCodeView).showGenericError()
                }
            })
            return
        }
        (view as ExistsCodeView).showLoading()
        // Email and lead id come from the caller; user is used only to build the request id.
        val request = CheckEmail(email, leadId)
        val user_id = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to VERIFICA_EMAIL-GENERA_OTP")
        checkEmailUseCase.execute(user_id, request, { checkEmailResponse: ApiResponse? ->
            if (checkEmailResponse != null) {
                // The safe call turns a null result into null, and null compared with "OK" is
                // false. So a null result falls into the errors branch rather than the generic
                // error below.
                if (checkEmailResponse.result?.toUpperCase().equals("OK")) {
                    (view as ExistsCodeView).showWarningCodeAlreadySent()
                } else {
                    if (checkEmailResponse.errors != null) {
                        if (!checkEmailResponse.errors!!.isEmpty()) {
                            // Only the first error is read. Code 0103 shows its own string, while
                            // any other code or a null first entry shows the generic error.
                            if (checkEmailResponse.errors!![0] != null && checkEmailResponse.errors!![0]!!.code.equals("0103")) {
                                (view as ExistsCodeView).showError(context.getString(R.string.send_access_code_warning_new))
                            } else {
                                (view as ExistsCodeView).showGenericError()
                            }
                        }
                    }
                }
            } else {
                (view as ExistsCodeView).showGenericError()
            }
        }, { throwable: Throwable ->
            crashlytics.setCustomKey("email", request.email)
            crashlytics.setCustomKey("method_user", "VERIFICA_EMAIL-GENERA_OTP")
            if (throwable is HttpException) {
                crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(throwable, StringBuilder("Error code "), " for request VERIFICA_EMAIL-GENERA_OTP")))
            } else {
                StringHelper.recordException("Error for request VERIFICA_EMAIL-GENERA_OTP", crashlytics)
            }
            if (!checkAndDisplayNetworkError(throwable)) {
                (view as ExistsCodeView).showGenericError()
            }
        })
    }

    companion object {
        const val REQUIRED_LENGTH = 6
    }
}
