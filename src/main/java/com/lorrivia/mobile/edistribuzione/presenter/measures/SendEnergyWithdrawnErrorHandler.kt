/*
 * Handles a failed energy-withdrawn send by recording a non-fatal report tagged with methodUser
 * and hiding loading. Unless the token flow takes over, a timeout shows a generic error and every
 * other failure shows the data error and closes.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.model.SendEnergyWithDrawnRequest
import retrofit2.HttpException
import java.net.SocketTimeoutException

class SendEnergyWithdrawnErrorHandler(
    private val presenter: MeasuresPresenter,
    private val methodUser: String,
    private val sendEnergyWithDrawnRequest: SendEnergyWithDrawnRequest
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        val exception = when (it) {
            is HttpException -> Exception("Error code ${it.code()} " +
                "for request $methodUser")
            else -> Exception("Error for request $methodUser")
        }
        presenter.crashlytics.recordException(exception)
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            // HTTP errors also land in the else branch, since only SocketTimeoutException is
            // matched.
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
