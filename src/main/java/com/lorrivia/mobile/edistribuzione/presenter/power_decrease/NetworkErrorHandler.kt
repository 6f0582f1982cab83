package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

/**
 * Handler for network errors; falls back to the generic error
 */
class NetworkErrorHandler(
    private val presenter: PowerDecreasePresenterImpl
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // The generic error shows only when no network-specific error was displayed.
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
