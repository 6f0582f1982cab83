/*
 * Error callback that falls back to the generic error only when checkAndDisplayNetworkError
 * returns false for the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

class NetworkErrorHandler(
    private val presenter : DemolitionGripPresenter
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
