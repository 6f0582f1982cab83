package com.lorrivia.mobile.edistribuzione.presenter.foc

import app.response.GetUserDataResponse

/**
 * Callback dopo la lettura dei dati utente.
 * Esegue getCurrentUserUseCase e poi l'invio del FOC.
 */
class GetCurrentUserCallback(
    private val presenter: FOCPresenterImpl,
    private val pod: String,
    private val practiceCode: String,
    private val email: String
) : (GetUserDataResponse) -> Unit {
    /**
     * The response itself is not read. It only starts the user lookup, and that success passes
     * pod, practiceCode and email on to the FOC send.
     */
    override fun invoke(it: GetUserDataResponse) {
        presenter.getCurrentUserUseCase.execute(
            UserLoadedCallback(presenter, pod, practiceCode, email),
            GenericErrorCallback(presenter),
            TokenAwareErrorHandler(presenter)
        )
    }
}
