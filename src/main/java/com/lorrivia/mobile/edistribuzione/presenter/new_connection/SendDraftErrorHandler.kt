/*
 * Handles a failed sendDraft call. It tags the crash report with methodUser and records an
 * exception, whose message includes the response code when the failure is an HttpException. It
 * then hides loading and shows a generic error only when controlTokenFlow returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.model.ModelUtils
import app.model.SendDraft
import retrofit2.HttpException

/**
 * SendDraftErrorHandler: Errore sendDraft.
 *
 * @param presenter NewConnectionPresenterImpl
 * @param methodUser Metodo utente
 * @param sendDraft Oggetto SendDraft
 */

internal class SendDraftErrorHandler(
    private val presenter: NewConnectionPresenterImpl,
    private val methodUser: String,
    private val sendDraft: SendDraft
): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        /* Invia chiave informativa a crashlytics e log errore */
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (throwable is HttpException) {
            val errorCode = StringBuilder("Error code ")
            // The builder is concatenated with methodUser afterwards, so whatever
            // appendResponseCode appends lands between the prefix and methodUser.
            ModelUtils.appendResponseCode(throwable, errorCode, " for request ")
            presenter.crashlytics
                .recordException(Exception("$errorCode$methodUser"))
        } else {
            presenter.crashlytics
                .recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
