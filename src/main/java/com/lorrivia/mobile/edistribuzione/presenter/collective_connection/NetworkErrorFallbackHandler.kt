/*
 * Shows a generic error only when checkAndDisplayNetworkError has not already displayed a message
 * for this error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

class NetworkErrorFallbackHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(error))
            presenter.view.showGenericError()
    }

}
