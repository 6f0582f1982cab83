/*
 * Presenter for the POD validation screen. On start it loads the current user, and it enables
 * confirmation once the typed POD has an accepted length. It sends the POD to the validation use
 * case with the user's session token. Results and failures go to small callback classes that
 * receive this presenter. validatePOD reads the lateinit user, so the user must be assigned before
 * that call.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import base.BasePresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crashlytics.CrashlyticsProvider
import app.model.User
import app.model.ValidatePodRequest
import persistence.Persistence
import app.pod.ValidatePod
import subscription.SubscriptionHolder
import com.google.firebase.ktx.Firebase
import app.usecase2.GetCurrentUserUseCase
import app.view2.PodValidationView

/**
 * Presenter per la gestione della validazione di un POD
 */
class PodValidationPresenter(
    view: PodValidationView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val validatePODUseCase: ValidatePod
) : BasePresenter<PodValidationView>(view, persistence, SubscriptionHolder()), HomeWelcomeValidatePresenter {

    lateinit var user: User

    /**
     * Crashlytics instance obtained once per presenter, and validatePOD logs each request to it.
     */
    var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(
        Firebase
    )

    /**
     * The base cleanup runs first, then both use cases are cleared.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        validatePODUseCase.clear()
    }

    /**
     * Al cambiamento dei numeri inseriti
     * @param input il numero inserito
     */
    override fun onPODInputChanged(input: String) {
        // Confirmation is enabled only for inputs of 14 or 15 characters, so a 13-character input
        // disables it.
        view.showPODConfirmAvailable(input.length == 14 || input.length == 15)
    }

    /**
     * Metodo lanciato da view al suo inizio
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            ShowUserTitleLambda(this),
            ShowDatabaseErrorCode10Lambda(this),
            NetworkOrDatabaseErrorLambda(this)
        )
    }

    /**
     * Invia il POD da validare al server
     * @param podId il POD
     */
    override fun validatePOD(podId: String) {
        val sessionId: String = user.token.result?.sessionId ?: ""

        val token = "Bearer $sessionId"
        val validatePodRequest = ValidatePodRequest(podId)

        crashlytics.log("New request to VALIDA_POD")

        validatePODUseCase.execute(token, validatePodRequest,
            ValidatePodResponseLambda(this),
            ValidatePodErrorLambda(this, validatePodRequest)
        )
    }
}
