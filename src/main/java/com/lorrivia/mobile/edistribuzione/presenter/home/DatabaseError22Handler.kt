package com.lorrivia.mobile.edistribuzione.presenter.home

/**
 * Database error handler with network error checking
 * Delegates to presenter methods for business logic
 */
class DatabaseError22Handler(
    private val presenter: HomeReadingsPresenter
) : (Throwable) -> Unit {
    
    override fun invoke(error: Throwable) {
        // Network errors take precedence; otherwise the view shows code 22.
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showDatabaseGenericError("22")
        }
    }
}
