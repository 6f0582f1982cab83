/*
 * Turns a failed Immessa readings request into a recorded non-fatal report and a screen state.
 * Loading is hidden and the no-results view is shown. Only when readingsProductionInError is set
 * do the network and token checks run, and they come before a generic error that also hides the
 * tabs.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.model.Pod
import retrofit2.HttpException

class ImmessaReadingsErrorHandler(
    private val presenter: MeasuresPresenter,
    private val methodUser: String,
    private val pod: Pod,
    private val readingsProductionInError: Boolean
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // HTTP failures keep their status code in the message, e.g. a 401 gives "Error code 401
        // for request " followed by methodUser.
        val exception = when (it) {
            is HttpException -> Exception("Error code ${it.code()} " +
                "for request $methodUser")
            else -> Exception("Error for request $methodUser")
        }
        presenter.crashlytics.recordException(exception)
        presenter.view.hideLoading()
        presenter.view.showNoResults()
        if (readingsProductionInError) {
            // The generic error is reached only when both presenter checks return false.
            if (!presenter.checkAndDisplayNetworkError(it)) {
                if (!presenter.controlTokenFlow(it)) {
                    presenter.view.hideDescriptionTabButtons()
                    presenter.view.hideTabButtons()
                    presenter.view.showGenericError()
                }
            }
        }
    }
}
