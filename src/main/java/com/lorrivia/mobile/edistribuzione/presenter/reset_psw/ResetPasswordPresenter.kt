package com.lorrivia.mobile.edistribuzione.presenter.reset_psw

import app.executor.UiThreadExecutor
import app.model.CheckPassword
import app.model.SetPassword
import app.model.User
import persistence.Persistence
import base.BasePresenter
import app.usecase.CheckPasswordUseCase
import app.usecase.SetPasswordUseCase
import app.usecase2.GetCurrentUserUseCase
import app.view2.PasswordChangeView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import retrofit2.HttpException

/**
 *
 * Presenter of the forgot password view
 *
 */
class ResetPasswordPresenter(view: PasswordChangeView,
                             persistence: Persistence,
                             private val getCurrentUserUseCase: GetCurrentUserUseCase,
                             private val checkPasswordUseCase: CheckPasswordUseCase,
                             private val setPasswordUseCase: SetPasswordUseCase
) : BasePresenter<PasswordChangeView>(view, persistence, UiThreadExecutor()), ResetPswSetNewPresenter {

    internal val crashlytics : FirebaseCrashlytics = Firebase.crashlytics

    /**
     * The [executeCheckPassword] method is only specific for this presenter
     * and check the password set by the user on the server side.
     *
     * @param user is the current logged in user
     * @param password
     * @param code
     */
    internal fun executeCheckPassword(
        user: User,
        password: String,
        code: String
    ) {
        // The author sent with the request is "Android-" followed by the user id, e.g. id 42 gives
        // "Android-42".
        val author = "Android-" + user.token.result?.userId
        crashlytics.log("New request to UTENTE_FULL-VERIFICA_PASSWD")
        checkPasswordUseCase.execute(
            author,
            CheckPassword(password),
            {
                // The password is set only after this check succeeds, so the two server calls
                // always run in this order.
                if (DemolitionGripHelpers.resultContains(it, "it", "OK")) {
                    executeSetPassword(user, password, code)
                } else {
                    // Only the first error's code is read; "0207" means the password was rejected,
                    // anything else shows the generic error.
                    if (it.errors?.firstOrNull()?.code == "0207")
                        view.showErrorPasswordInvalid()
                    else
                        view.showGenericError()
                }
            },
            { throwable ->
                crashlytics.setCustomKey("method_user", "UTENTE_FULL-VERIFICA_PASSWD")

                if (throwable is HttpException) {
                    crashlytics.recordException(Exception("Error code " + throwable.code() + " for request " + "UTENTE_FULL-VERIFICA_PASSWD"))
                } else {
                    crashlytics.recordException(Exception("Error for request " + "UTENTE_FULL-VERIFICA_PASSWD"))
                }
                // Token handling comes first, then network error display; the generic error is
                // shown only if neither handled the throwable.
                if (!controlTokenFlow(throwable) && !checkAndDisplayNetworkError(throwable)) {
                    view.showGenericError()
                }
            }
        )
    }

    /**
     * This method set the password to the user.
     *
     * @param user is the current user logged in.
     * @param password is the password that the user want to set.
     * @param code
     */
    internal fun executeSetPassword(
        user: User,
        password: String,
        code: String
    ) {
        val author = "Android-" + user.token.result?.userId
        crashlytics.log("New request to UTENTE_FULL-SET_PASSWD")
        setPasswordUseCase.execute(
            author,
            SetPassword(
                user.email,
                password,
                code
            ),
            {
                if (DemolitionGripHelpers.resultContains(it, "it", "OK")) {
                    view.onPasswordChanged(user.email)
                } else {
                    val result = it.errors
                    // This default is shown when the response has no errors list or an empty one.
                    var message = context.getString(R.string.service_not_available)

                    if (result != null && result.isNotEmpty()) {
                        // The branches that call a view method return from the callback, so
                        // showError below never runs for them. Branches that produce text fall
                        // through to showError.
                        message = when (it.errors?.get(0)?.code) {
                            "0203" -> {
                                view.showErrorPasswordInvalid()
                                return@execute
                            }
                            "0505" -> {
                                view.showErrorPasswordInvalid()
                                return@execute
                            }
                            "0302" -> "Utente non presente."
                            "0405" -> context.getString(R.string.err_reset_psw_code_0K02)
                            "FF04" -> {
                                view.showErrorPasswordInvalid()
                                return@execute
                            }
                            "TK01" -> "Il codice inserito non è corretto, ti preghiamo di riprovare."
                            "TK02" -> "Il codice inserito non è più valido, si prega di verificare e riprovare."
                            else -> {
                                view.showGenericError()
                                return@execute
                            }
                        }
                    }
                    view.showError(message)
                }
            },
            {
                crashlytics.setCustomKey("method_user", "UTENTE_FULL-SET_PASSWD")
                if (it is HttpException)
                    crashlytics.recordException(Exception("Error code " + it.code() + " for request " + "UTENTE_FULL-SET_PASSWD"))
                else
                    crashlytics.recordException(Exception("Error for request " + "UTENTE_FULL-SET_PASSWD"))
                // Only checkAndDisplayNetworkError is consulted here; controlTokenFlow is not.
                if (!checkAndDisplayNetworkError(it)) {
                    view.showGenericError()
                }
            }
        )
    }


    /**
     * Executes the get current user use case.
     *
     * @param password
     * @param code
     */
    private fun executeGetCurrentUser(password: String, code: String) {
        // Fetching the current user starts the chain: user, then password check, then password
        // set.
        getCurrentUserUseCase.execute({ user ->
            executeCheckPassword(user, password, code)
        }, {
            view.showGenericError()
        }, {
            if (!checkAndDisplayNetworkError(it)) {
                view.showGenericError()
            }
        })
    }

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        checkPasswordUseCase.clear()
        setPasswordUseCase.clear()
    }

    /**
     * This method check the set of the new password and then call the server
     * to confirm it.
     *
     * @param password is the password
     * @param otherPassword is the password confirm
     * @param code
     */
    override fun onPasswordConfirm(password: String, otherPassword: String, code: String) {
        // Both fields are trimmed before the empty check, so whitespace-only input counts as empty.
        // The match check compares them as typed, since the untrimmed password is what gets sent.
        when {
            password.trim().isEmpty() || otherPassword.trim().isEmpty() -> {
                view.showErrorPasswordEmpty()
            }
            password != otherPassword -> {
                view.showErrorPasswordMissmatch()
            }
            else -> {
                executeGetCurrentUser(password, code)
            }
        }
    }
}
