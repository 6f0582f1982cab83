/*
 * Reports a failed sendDraft call and tells the user. It stores methodUser under "method_user" and
 * records a new Exception, whose message uses the HTTP error code when the failure is an
 * HttpException. It then hides the loading indicator. Unless controlTokenFlow returns true, it
 * shows a retry-later message for a socket timeout or the generic error for anything else.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.model.SendDraft
import app.model.StringHelper
import retrofit2.HttpException
import java.net.SocketTimeoutException

/**
 * SendDraftErrorHandler
 *
 * Lambda: gestisce errore nella chiamata API sendDraft.
 */
internal class SendDraftErrorHandler(
    private val presenter: DemolitionGripSPIDPresenter,
    private val methodUser: String,
    private val sendDraft: SendDraft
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
        if (!presenter.controlTokenFlow(throwable)) {
            // Only a SocketTimeoutException gets the interruption message. Other exceptions get
            // the generic error, including HTTP ones.
            if (throwable is SocketTimeoutException) presenter.view.showError(
                "L'operazione richiesta è stata interrotta, si prega di riprovare più tardi."
            ) else presenter.view.showGenericError()
        }
    }
}
