package com.lorrivia.mobile.edistribuzione.presenter.foc

/**
 * Callback di getCurrentUserUseCase in caso di errore.
 * Mostra l'errore generico se l'errore non riguarda il token.
 */
class TokenAwareErrorHandler(private val presenter: FOCPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view.hideLoading()
        // Loading is always hidden. The generic error appears only when the token flow does not
        // handle it.
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }
}
