/*
 * Verifies a user-entered EPIN for a NextScreenView2 and sends every outcome to a numbered screen.
 * onViewStartReady loads the current user into the lateinit user field and ignores empty and
 * failed lookups. executeEpinVerification then builds a header from the user's id, calls the EPIN
 * use case, and maps the return code, an HTTP failure or any other error to nextScreen. Errors are
 * recorded in Crashlytics. Screen 5 follows unless the base presenter reports that it displayed a
 * network error. destroy clears both use cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.epin

import app.crashlytics.CrashlyticsProvider
import app.epin.EPinCheck
import app.model.EPin
import app.model.User
import app.usecase2.GetCurrentUserUseCase
import app.view2.NextScreenView2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import persistence.Persistence
import base.BasePresenter
import handlers.DraftListErrorListener
import retrofit2.HttpException
import com.google.firebase.ktx.Firebase

class EpinVerifyPresenter(view: NextScreenView2, persistence: Persistence, private val getCurrentUserUseCase: GetCurrentUserUseCase, private val epinUseCase: EPinCheck): BasePresenter<NextScreenView2>(view, persistence, DraftListErrorListener()),
    EPinVerificationRetryPresenter {

    lateinit var user: User

    internal var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)


    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        epinUseCase.clear()
    }

    /**
     * Expects user to be set by onViewStartReady's success callback; otherwise the error
     * screen (5) is shown.
     */
    override fun executeEpinVerification(epin: String) {
        if (!this::user.isInitialized) {
            (view as NextScreenView2).nextScreen(5, null, null)
            return
        }
        // An empty leadId falls back to the user id, so leadId "" with userId 42 yields
        // "Android-42".
        val userId = if(user.leadId == "") user.data.userId else user.leadId
        val header : String = StringBuilder("Android").append('-').append(userId).toString()
        crashlytics.log("New request to EPIN")
        val pin = EPin("PED", epin)
        epinUseCase.execute(header, pin, onSuccess = {
                epinResponse -> val evaluatedEpin: Int
            val evaluatedReturnCode = epinResponse.returnCode

            // Unknown return codes go to the error screen (5)
            when(evaluatedReturnCode.toInt()) {
                // Codes 0, 1, 2 and 4 become the screen index directly, so a code of 3 or 7 lands
                // on screen 5 instead.
                0 -> evaluatedEpin = 0
                1 -> evaluatedEpin = 1
                2 -> evaluatedEpin = 2
                4 -> evaluatedEpin = 4
                else -> {
                    (view as NextScreenView2).nextScreen(5, null, null)
                    // Leaving the lambda here skips the nextScreen call below, which could only
                    // run once evaluatedEpin has been assigned.
                    return@execute }
            }
            val evaluatedName = epinResponse.name
            val evaluatedSurname = epinResponse.company
            (view as NextScreenView2).nextScreen(evaluatedEpin, evaluatedName, evaluatedSurname)
        }, onError = {
                it -> crashlytics.setCustomKey("method_user", "EPIN")
            if (it is HttpException) {
                // An HTTP 404 is recorded as "Error code 404 for request EPIN"; non-HTTP failures
                // get a fixed message.
                val httpCode = StringBuilder("Error code ").append(it.code()).append(" for request EPIN").toString()
                crashlytics.recordException(java.lang.Exception(httpCode))
            }
            else {
                crashlytics.recordException(java.lang.Exception("Error for request EPIN"))
            }
            if(!checkAndDisplayNetworkError(it)){
                (view as NextScreenView2).nextScreen(5, null, null)
            }
        })

    }

    /**
     * Because onEmpty and onError do nothing, a failed lookup only shows up later, as screen 5
     * when verification is attempted.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            onSuccess = { user -> this.user = user },
            onEmpty = {},
            onError = {}
        )
    }
}
