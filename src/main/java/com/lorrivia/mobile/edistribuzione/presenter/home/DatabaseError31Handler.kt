package com.lorrivia.mobile.edistribuzione.presenter.home

/**
 * Database error handler with network error checking
 * Delegates to presenter methods for business logic
 */
class DatabaseError31Handler(
    private val presenter: HomeServicesPresenterImpl
) : (Throwable) -> Unit {
    
    override fun invoke(error: Throwable) {
        // Code 31 appears only when no network error was displayed.
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showDatabaseGenericError("31")
        }
    }
}
