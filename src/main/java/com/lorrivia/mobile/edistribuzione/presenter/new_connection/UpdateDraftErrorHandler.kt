package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.model.ModelUtils
import app.model.UpdateDraft
import retrofit2.HttpException

/**
 * UpdateDraftErrorHandler: Errore updateDraft.
 *
 * @param presenter NewConnectionPresenterImpl
 * @param methodUser Metodo utente
 * @param updateDraft Oggetto UpdateDraft
 */

internal class UpdateDraftErrorHandler(
    private val presenter: NewConnectionPresenterImpl,
    private val methodUser: String,
    private val updateDraft: UpdateDraft
) : (Throwable) -> Unit {
    /**
     *
     * @param throwable eccezione di errore
     */
    override fun invoke(throwable: Throwable) {
        /* Invia chiave informativa a crashlytics e log errore */
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // HTTP failures record "Error code ", the response code, " for request " and methodUser;
        // other throwables record the request name only.
        if (throwable is HttpException) {
            val errorCode = StringBuilder("Error code ")
            ModelUtils.appendResponseCode(throwable, errorCode, " for request ")
            presenter.crashlytics
                .recordException(Exception("$errorCode$methodUser"))
        } else {
            presenter.crashlytics
                .recordException(Exception("Error for request $methodUser"))
        }
        // Loading is hidden whatever happens next; showGenericError runs only if controlTokenFlow
        // returns false.
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
