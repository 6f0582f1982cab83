package com.lorrivia.mobile.edistribuzione.presenter.home

/**
 * Database error handler with network error checking
 * Delegates to presenter methods for business logic
 */
class DatabaseError20Handler(
    private val presenter: HomeReadingsPresenter
) : (Throwable) -> Unit {
    
    override fun invoke(error: Throwable) {
        // Code 20 shows only if no network error was displayed for it.
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showDatabaseGenericError("20")
        }
    }
}
