package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.model.AddDraft
import app.model.ModelUtils
import retrofit2.HttpException

/**
 * AddDraftErrorHandler: Errore addDraft.
 *
 * @param presenter NewConnectionPresenterImpl
 * @param methodUser Metodo utente
 * @param addDraft Oggetto AddDraft
 */

internal class AddDraftErrorHandler(
    private val presenter: NewConnectionPresenterImpl,
    private val methodUser: String,
    private val addDraft: AddDraft
) : (Throwable) -> Unit {
    /**
     *
     * @param throwable eccezione di errore
     */
    override fun invoke(throwable: Throwable) {
        /* Invia chiave informativa a crashlytics e log errore */
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // For HTTP failures appendResponseCode fills the builder after "Error code ", with " for
        // request " as separator, and methodUser closes the message.
        if (throwable is HttpException) {
            val errorCode = StringBuilder("Error code ")
            ModelUtils.appendResponseCode(throwable, errorCode, " for request ")
            presenter.crashlytics
                .recordException(Exception("$errorCode$methodUser"))
        } else {
            presenter.crashlytics
                .recordException(Exception("Error for request $methodUser"))
        }
        // Loading is hidden first; the generic error is shown only when controlTokenFlow returns
        // false for this throwable.
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
