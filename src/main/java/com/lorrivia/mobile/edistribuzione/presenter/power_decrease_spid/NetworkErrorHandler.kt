/*
 * Shows a network error if the SPID presenter's checkAndDisplayNetworkError recognises one, and
 * falls back to the generic error otherwise.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

class NetworkErrorHandler(private val presenter: PowerDecreaseSPIDPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val isNetworkError = presenter.checkAndDisplayNetworkError(error)
        if (!isNetworkError) {
            presenter.view.showGenericError()
        }
    }
}
