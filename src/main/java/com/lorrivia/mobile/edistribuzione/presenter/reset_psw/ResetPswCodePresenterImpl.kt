/*
 * Runs the code step of password reset. onCodeInputChanged enables confirm when the input has the
 * required length. On confirm, the current user is loaded and a check request is built from the
 * user's email and the entered code, with a lead id that starts with "Android-". The result and
 * any error are then handed to separate handler objects. destroy runs the base cleanup, then
 * clears both use cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.reset_psw

import app.crashlytics.CrashlyticsProvider
import com.google.firebase.ktx.Firebase
import app.handler.FileOptionHandler
import app.model.ResetPswCheckCode
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import base.BasePresenter
import app.resetpsw.ResetPswCheckCodeUseCase
import app.usecase2.GetCurrentUserUseCase
import app.view2.ResetPswCodeView

class ResetPswCodePresenterImpl(
    view: ResetPswCodeView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val resetPswCheckCodeUseCase: ResetPswCheckCodeUseCase
) : BasePresenter<ResetPswCodeView>(view, persistence, FileOptionHandler()), ResetPswCodePresenter {

    companion object {
        /**
         * Confirm is enabled only when the length is exactly this value: "12345" (5) keeps it off,
         * "123456" turns it on, and "1234567" turns it off again.
         */
        const val REQUIRED_LENGTH = 6
    }


    internal var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * Loads the current user and checks the given code
     * @param code user's code
     */
    private fun executeGetUser(code: String){
        // The second callback and any non-network error both show the generic error, so the code
        // is checked only from the first callback, with a loaded user.
        getCurrentUserUseCase.execute({ user ->
            executeCheckCode(code, user)
        },{
            (view as ResetPswCodeView).showGenericError()
        },{ exception ->
            if(!checkAndDisplayNetworkError(exception)) {
                (view as ResetPswCodeView).showGenericError()
            }
        })
    }

    /**
     * Executes check code request
     * @param code code
     * @param user current user
     */
    private fun executeCheckCode(code: String, user: User) {
        val resetPswCheckCode = ResetPswCheckCode(user.email, code)
        val leadId = StringHelper.appendLeadId(user, StringBuilder("Android-"))
        crashlytics.log("New request to RESET_PASSWORD-VERIFICA_OTP")
        // The result handler gets this presenter and the entered code. The error handler gets this
        // presenter and the full request, so it can see the email as well.
        resetPswCheckCodeUseCase.execute(leadId, resetPswCheckCode, ResetPasswordCodeResultHandler(this, code), ResetPasswordCheckCodeErrorHandler(this, resetPswCheckCode))
    }


    override fun onCodeConfirm(code: String) {
        executeGetUser(code)
    }

    override fun onCodeInputChanged(input: String) {
        (view as ResetPswCodeView).showCodeConfirmAvailable(input.length == REQUIRED_LENGTH)
    }

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        resetPswCheckCodeUseCase.clear()
    }
}
