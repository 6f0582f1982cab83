/*
 * Handles a failed Prodotta readings request by recording a non-fatal report tagged with
 * methodUser. It then decides between a generic error and going on to fetch the Immessa readings.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.model.Pod
import retrofit2.HttpException

class ProdottaReadingsErrorHandler(
    private val presenter: MeasuresPresenter,
    private val methodUser: String,
    private val pod: Pod
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        val exception = when (it) {
            is HttpException -> Exception("Error code ${it.code()} " +
                "for request $methodUser")
            else -> Exception("Error for request $methodUser")
        }
        presenter.crashlytics.recordException(exception)
        // controlTokenFlow runs only when the network check returns false. A true result from
        // either check calls getReadingsImmessa(pod, true) instead of showing the error.
        if (!presenter.checkAndDisplayNetworkError(it) && !presenter.controlTokenFlow(it)) {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        } else {
            presenter.getReadingsImmessa(pod, true)
        }
    }
}
