package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.model.ModelUtils
import retrofit2.HttpException

/**
 * DraftMetadataErrorHandler: Errore getDraftMetadata.
 *
 * @param presenter NewConnectionPresenterImpl
 * @param methodUser Metodo utente
 * @param draftID id della richiesta di bozza
 * @param lastModifiedDate data ultima modifica della richiesta di bozza
 */

internal class DraftMetadataErrorHandler (
    private val presenter: NewConnectionPresenterImpl,
    private val methodUser: String,
    private val draftID: String,
    private val lastModifiedDate: String
) : (Throwable) -> Unit {
    /**
     *
     * @param throwable eccezione di errore
     */
    override fun invoke(throwable: Throwable) {
        /* Invia chiave informativa a crashlytics e log errore */
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // HTTP failures get the response code inserted between "Error code " and " for request ";
        // other throwables log "Error for request" with methodUser.
        if (throwable is HttpException) {
            val errorCode = StringBuilder("Error code ")
            ModelUtils.appendResponseCode(throwable, errorCode, " for request ")
            presenter.crashlytics
                .recordException(Exception("$errorCode$methodUser"))
        } else {
            presenter.crashlytics
                .recordException(Exception("Error for request $methodUser"))
        }
        // Loading is hidden before controlTokenFlow; the generic error is shown only when that
        // call returns false.
        presenter.view.hideLoading()
        if(!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
