/*
 * Checks a user-entered EPIN through a remote use case and moves the view to a numbered next
 * screen. onViewStartReady must first load the current user into the lateinit user field.
 * executeEpinVerification then reads that user to build the request header, sends the check, and
 * maps the returned code, or a failure, to nextScreen. Each failure is logged to Crashlytics
 * before the base presenter gets a chance to show it as a network error. destroy clears both use
 * cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.epin

import app.crashlytics.CrashlyticsProvider
import app.epin.EPinCheck
import app.model.EPin
import app.model.User
import app.usecase2.GetCurrentUserUseCase
import app.view2.NextScreenView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import persistence.Persistence
import base.BasePresenter
import handlers.ResumeDraftErrorHandler
import retrofit2.HttpException
import com.google.firebase.ktx.Firebase

class EpinPresenter(view: NextScreenView, persistence: Persistence, private val getCurrentUserUseCase: GetCurrentUserUseCase, private val epinUseCase: EPinCheck): BasePresenter<NextScreenView>(view, persistence, ResumeDraftErrorHandler()),
    EPinVerificationPresenter {
    lateinit var user: User

    internal var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)


    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        epinUseCase.clear()
    }

    /**
     * If user has not been set by onViewStartReady's success callback, the view is sent the
     * generic error screen.
     */
    override fun executeEpinVerification(epin: String) {
        if (!::user.isInitialized) {
            (view as NextScreenView).nextScreen(5, null, null)
            return
        }
        // An empty leadId falls back to the user id, so leadId "" with userId 42 gives the header
        // "Android-42"; a non-empty leadId always wins.
        val userId = if(user.leadId == "") user.data.userId else user.leadId
        val header : String = StringBuilder("Android").append('-').append(userId).toString()
        crashlytics.log("New request to EPIN")
        val pin = EPin("PED", epin)
        epinUseCase.execute(header, pin, onSuccess = {
            epinResponse -> val evaluatedEpin: Int
            val evaluatedReturnCode = epinResponse.returnCode

            // Unknown return codes leave the current screen as it is
            when(evaluatedReturnCode.toInt()) {
                // Codes 0, 1, 2 and 4 pass through unchanged as the screen index, so a response
                // with code 3 or 7 leaves the current screen as it is.
                0 -> evaluatedEpin = 0
                1 -> evaluatedEpin = 1
                2 -> evaluatedEpin = 2
                4 -> evaluatedEpin = 4
                else -> return@execute
            }
            val evaluatedName = epinResponse.name
            val evaluatedSurname = epinResponse.company
            (view as NextScreenView).nextScreen(evaluatedEpin, evaluatedName, evaluatedSurname)
        }, onError = {
            it -> crashlytics.setCustomKey("method_user", "EPIN")
            if (it is HttpException) {
                // An HTTP 500 is recorded as "Error code 500 for request EPIN", while any other
                // failure gets a fixed message with no code.
                val httpCode = StringBuilder("Error code ").append(it.code()).append(" for request EPIN").toString()
                crashlytics.recordException(java.lang.Exception(httpCode))
            }
            else {
                crashlytics.recordException(java.lang.Exception("Error for request EPIN"))
            }
            if(!checkAndDisplayNetworkError(it)){
                (view as NextScreenView).nextScreen(5, null, null)
            }
        })

    }

    /**
     * Only a successful lookup sets user, so after an empty result every later verification goes
     * straight to screen 5.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            onSuccess = { user -> this.user = user },
            onEmpty = {},
            onError = { checkAndDisplayNetworkError(it) }
        )
    }
}
