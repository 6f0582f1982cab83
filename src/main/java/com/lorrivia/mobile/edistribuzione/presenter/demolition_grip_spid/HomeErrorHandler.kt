package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.model.StringHelper
import retrofit2.HttpException

/**
 * [HomeErrorHandler]
 *
 * Lambda: gestisce errori generici nelle chiamate API e gestisce controllo token.
 *
 *
 * @property presenter Presenter.
 * @property methodUser Stringa debug utente.
 * @property reqType Tipo richiesta.
 */
internal class HomeErrorHandler(
    private val presenter: DemolitionGripSPIDPresenter,
    private val methodUser: String,
    private val reqType: String
) : (Throwable) -> Unit {

    /**
     * @param throwable Eccezione ricevuta.
     */
    override fun invoke(throwable: Throwable) {
        // The key is set first so the recorded exception carries methodUser.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // An HttpException is logged with its error code and request name; other throwables are
        // logged only with methodUser.
        presenter.crashlytics.recordException(
            if (throwable is HttpException) {
                val builder = StringBuilder("Error code ")
                StringHelper.appendErrorCode(throwable, builder, " for request ")
                builder.append(methodUser)
                    .toString()
                    .let { Exception(it) }
            } else {
                "Error for request ".plus(methodUser).let { Exception(it) }
            }
        )
        presenter.view.hideLoading()
        // Unless controlTokenFlow handles the error, this handler sends the user back to home
        // rather than showing a generic error.
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showErrorAndGoToHome()
        }
    }
}
