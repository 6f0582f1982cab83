package com.lorrivia.mobile.edistribuzione.presenter.home

/**
 * Database error action
 * Delegates to presenter methods for business logic
 */
class DatabaseError30Action(
    private val presenter: HomeServicesPresenterImpl
) : () -> Unit {
    
    override fun invoke() {
        // Raises code 30 directly, with no error to check for network.
        presenter.view.showDatabaseGenericError("30")
    }
}
