package com.lorrivia.mobile.edistribuzione.presenter.home

/**
 * Database error handler with network error checking
 * Delegates to presenter methods for business logic
 */
class DatabaseError33Handler(
    private val presenter: HomeServicesPresenterImpl
) : (Throwable) -> Unit {
    
    override fun invoke(error: Throwable) {
        // Code 33 appears only when the error was not shown as a network error.
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showDatabaseGenericError("33")
        }
    }
}
