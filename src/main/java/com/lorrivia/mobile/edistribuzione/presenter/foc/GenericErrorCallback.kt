package com.lorrivia.mobile.edistribuzione.presenter.foc

/**
 * Callback di getCurrentUserUseCase.
 * Nasconde il caricamento e mostra l'errore generico.
 */
class GenericErrorCallback(private val presenter: FOCPresenterImpl) : () -> Unit {
    /**
     * It receives no throwable, so unlike the other handlers it never checks the token flow.
     */
    override fun invoke() {
        presenter.view.hideLoading()
        presenter.view.showGenericError()
    }
}
