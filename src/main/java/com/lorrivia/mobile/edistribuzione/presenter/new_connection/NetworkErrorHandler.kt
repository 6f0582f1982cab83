package com.lorrivia.mobile.edistribuzione.presenter.new_connection

/**
 * NetworkErrorHandler: Errore generico chiamate API.
 *
 * @param presenter NewConnectionPresenterImpl
 */

internal class NetworkErrorHandler(
    private val presenter: NewConnectionPresenterImpl
) : (Throwable) -> Unit {
    /**
     *Il metodo operativo invoke viene invocato quando si verifica un errore durante l'esecuzione di una richiesta di rete.
     * Controlla se l'errore è correlato alla rete utilizzando la funzione checkAndDisplayNetworkError.
     * Se l'errore non è legato alla rete, viene visualizzato un messaggio di errore generico chiamando la funzione showGenericError() nell'oggetto presenter.
     * @param throwable L'eccezione che rappresenta l'errore verificatosi durante la richiesta di rete.
     */
    override fun invoke(throwable: Throwable) {
        /* Controlla che non sia un errore di rete */
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            // Unlike the request-specific error handlers, nothing is recorded to crashlytics and
            // loading is not hidden; only the generic error appears here.
            presenter.view.showGenericError()
        }
    }
}
