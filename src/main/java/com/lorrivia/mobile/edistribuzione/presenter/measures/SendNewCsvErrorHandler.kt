/*
 * Handles a failed new-CSV send in the same way as the energy-withdrawn send. It records a
 * non-fatal report keyed by methodUser and hides loading. When controlTokenFlow returns false, a
 * socket timeout shows a generic error and anything else shows the data error with close.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.model.SendCsvRequest
import retrofit2.HttpException
import java.net.SocketTimeoutException

class SendNewCsvErrorHandler(
    private val presenter: MeasuresPresenter,
    private val methodUser: String,
    private val sendNewCsv: SendCsvRequest
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // The message carries the HTTP code when there is one, e.g. a 500 gives "Error code 500
        // for request " followed by methodUser.
        val exception = when (it) {
            is HttpException -> Exception("Error code ${it.code()} " +
                "for request $methodUser")
            else -> Exception("Error for request $methodUser")
        }
        presenter.crashlytics.recordException(exception)
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            when (it) {
                is SocketTimeoutException -> {
                    presenter.view.showGenericError()
                }
                else -> {
                    presenter.view.showErrorDataAndClose()
                }
            }
        }
    }
}
