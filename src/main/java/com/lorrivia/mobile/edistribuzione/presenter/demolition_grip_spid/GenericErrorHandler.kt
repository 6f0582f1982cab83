/*
 * Reports a failed call and tells the user. It stores methodUser under the "method_user" key and
 * records a new Exception. That Exception's message is built from the HttpException when there is
 * one, or is just "Error for request " plus methodUser. It then hides the loading indicator and
 * shows the generic error unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

/**
 * [GenericErrorHandler]
 *
 * Lambda: gestisce errore Compilation Help.
 *
 * @property presenter Presenter.
 * @property methodUser String debug utente.
 * @property compilationHelp Parametri Compilation Help.
 */
internal class GenericErrorHandler(
    private val presenter: DemolitionGripSPIDPresenter,
    private val methodUser: String,
    private val compilationHelp: CompilationHelp
) : (Throwable) -> Unit {

    /**
     * @param throwable Eccezione ricevuta.
     */
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        // Only the new Exception with its message is recorded, not the original throwable. For
        // example, a non-HTTP failure with methodUser "getDrafts" gives "Error for request
        // getDrafts".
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
        if (!presenter.controlTokenFlow(throwable)
        ) {
            presenter.view.showGenericError()
        }
    }
}
