package com.lorrivia.mobile.edistribuzione.presenter.home

/**
 * Error handler for pod readings operations
 * Delegates to presenter methods for business logic
 */
class PodReadingsErrorHandler(
    private val presenter: HomeReadingsPresenter
) : (Throwable) -> Unit {
    
    override fun invoke(error: Throwable) {
        presenter.view.hideLoadingPodReadings()
        
        // Network errors take priority, then token handling; code 24 shows only when neither
        // reports handling the error.
        if (!presenter.checkAndDisplayNetworkError(error)) {
            if (!presenter.controlTokenFlow(error)) {
                presenter.view.showDatabaseGenericError("24")
            }
        }
    }
}
