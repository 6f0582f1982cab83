package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.model.ModelUtils
import retrofit2.HttpException

/**
 * DraftListErrorHandler: Errore getDraftList.
 *
 * @param presenter NewConnectionPresenterImpl
 * @param methodUser Metodo utente
 * @param reqType Tipo di richiesta
 */

internal class DraftListErrorHandler (
    private val presenter: NewConnectionPresenterImpl,
    private val methodUser: String,
    private val reqType: String
) : (Throwable) -> Unit {
    /**
     *
     * @param throwable eccezione di errore
     */
    override fun invoke(throwable: Throwable) {
        /* Invia chiave informativa a crashlytics e log errore */
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // HTTP failures log their response code through appendResponseCode; any other throwable
        // logs only the request name.
        if (throwable is HttpException) {
            val errorCode = StringBuilder("Error code ")
            ModelUtils.appendResponseCode(throwable, errorCode, " for request ")
            presenter.crashlytics
                .recordException(Exception("$errorCode$methodUser"))
        } else {
            presenter.crashlytics
                .recordException(Exception("Error for request $methodUser"))
        }
        // When controlTokenFlow returns false, this handler goes back to the draft list rather
        // than showing the generic error.
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(throwable)){
            presenter.view.showErrorAndGoToDraftList()
        }
    }
}
