/*
 * Handles a failed send-draft call, logging it like the other error handlers but ending in a popup
 * rather than the generic error view. A SocketTimeoutException gets a fixed message asking the
 * user to retry later. Any other error shows the service-unavailable string, unless
 * controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import com.lorrivia.mobile.edistribuzione.R
import app.model.SendDraft
import app.model.StringHelper
import retrofit2.HttpException
import java.net.SocketTimeoutException

class SendDraftErrorHandler(
    private val presenter: RequestTracedImplantsPresenterImpl,
    private val methodUser: String,
    private val sendDraft: SendDraft,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else
            presenter.crashlytics.recordException(Exception("Error for request ".plus(methodUser)))

        presenter.view.hideLoading()

        // The popup is skipped when controlTokenFlow handles the error, and hideLoading has
        // already run, so the loading view closes in both paths.
        val isTokenError = presenter.controlTokenFlow(error)

        if (!isTokenError) {
            // Only a socket timeout is told apart; HTTP errors and other failures share the
            // service-unavailable text.
            val message =
                if (error is SocketTimeoutException)
                    "L'operazione richiesta è stata interrotta, si prega di riprovare più tardi."
                else
                    presenter.context.getString(R.string.service_not_available)
            presenter.showPopupError(message)
        }
    }
}
