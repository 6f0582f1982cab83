package com.lorrivia.mobile.edistribuzione.presenter.home

/**
 * Generic network error handler that delegates to presenter
 */
class GenericNetworkErrorHandler(
    private val presenter: HomeReadingsPresenter
) : (Throwable) -> Unit {
    
    override fun invoke(error: Throwable) {
        // A generic error shows only when no network error was displayed.
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showGenericError()
        }
    }
}
