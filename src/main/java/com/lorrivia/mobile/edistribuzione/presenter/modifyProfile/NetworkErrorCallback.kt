package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/**
 * Se l'errore è dovuto all'assenza di una rete dati, si visualizza il messaggio
 * d'errore, altrimenti si visualizza un messaggio di errore generico.
 */
class NetworkErrorCallback(
    private val presenter: ModifyProfilePresenter
) : (Throwable) -> Unit {
    /**
     * A true result means the network message is already shown, so the generic error is skipped.
     */
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it))
            presenter.view.showGenericError()
    }
}
