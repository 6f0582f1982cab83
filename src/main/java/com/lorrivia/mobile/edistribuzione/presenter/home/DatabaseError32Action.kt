package com.lorrivia.mobile.edistribuzione.presenter.home

/**
 * Database error action
 * Delegates to presenter methods for business logic
 */
class DatabaseError32Action(
    private val presenter: HomeServicesPresenterImpl
) : () -> Unit {
    
    override fun invoke() {
        // Takes no error, so code 32 shows with no network check.
        presenter.view.showDatabaseGenericError("32")
    }
}
