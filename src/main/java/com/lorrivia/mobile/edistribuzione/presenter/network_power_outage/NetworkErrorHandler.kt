package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

/**
 * Error handler for general network errors.
 * Shows a generic error when the presenter does not display the error as a network error.
 */
class NetworkErrorHandler(
    private val presenter: NetworkPowerOutagePresenterImpl
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // A true result means the error was already shown; otherwise show a generic error.
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showGenericError()
        }
    }
}
