package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.model.ModelUtils
import retrofit2.HttpException

/**
 * GetDraftByIdErrorHandler: Errore getDraftById.
 *
 * @param presenter NewConnectionPresenterImpl
 * @param methodUser Metodo utente
 * @param draftID id della richiesta di bozza
 */

internal class GetDraftByIdErrorHandler (
    private val presenter: NewConnectionPresenterImpl,
    private val methodUser: String,
    private val draftID: String
) : (Throwable) -> Unit {
    /**
     *
     * @param throwable eccezione di errore
     */
    override fun invoke(throwable: Throwable) {
        /* Invia chiave informativa a crashlytics e log errore */
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // For HTTP failures the response code is added after "Error code ", followed by " for
        // request " and methodUser.
        if (throwable is HttpException) {
            val errorCode = StringBuilder("Error code ")
            ModelUtils.appendResponseCode(throwable, errorCode, " for request ")
            presenter.crashlytics
                .recordException(Exception("$errorCode$methodUser"))
        } else {
            presenter.crashlytics
                .recordException(Exception("Error for request $methodUser"))
        }
        // Loading is hidden first; the generic error follows only when controlTokenFlow returns
        // false.
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
