package com.lorrivia.mobile.edistribuzione.presenter.foc

import app.model.User

/**
 * Callback di getCurrentUserUseCase dopo successo.
 * Salva user, chiama executeSendFOC.
 */
class UserLoadedCallback(
    private val presenter: FOCPresenterImpl,
    private val pod: String,
    private val practiceCode: String,
    private val email: String
) : (User) -> Unit {
    override fun invoke(it: User) {
        // The user is stored first so it is already set when executeSendFOC runs.
        presenter.user = it
        presenter.executeSendFOC(pod, practiceCode, email)
    }
}
