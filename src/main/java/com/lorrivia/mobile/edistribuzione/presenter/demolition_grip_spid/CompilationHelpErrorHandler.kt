/*
 * Handles a failed compilation-help call as a (Throwable) -> Unit callback. It stores methodUser
 * under the "method_user" key and records a new Exception, whose message starts with "Error code "
 * for an HttpException and is "Error for request " plus methodUser otherwise. It then hides the
 * loading indicator and shows the generic error unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

/**
 * CompilationHelpErrorHandler
 *
 * Lambda: gestisce errore nella chiamata API compilationHelp.
 */
internal class CompilationHelpErrorHandler(
    private val presenter: DemolitionGripSPIDPresenter,
    private val methodUser: String,
    private val compilationHelp: CompilationHelp
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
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
        // controlTokenFlow is asked only after loading is hidden, so the indicator is gone
        // whichever way it answers.
        if (!presenter.controlTokenFlow(throwable)
        ) {
            presenter.view.showGenericError()
        }
    }
}
