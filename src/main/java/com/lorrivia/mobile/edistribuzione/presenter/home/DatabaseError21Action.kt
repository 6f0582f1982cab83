package com.lorrivia.mobile.edistribuzione.presenter.home

/**
 * Database error action
 * Delegates to presenter methods for business logic
 */
class DatabaseError21Action(
    private val presenter: HomeReadingsPresenter
) : () -> Unit {
    
    override fun invoke() {
        // Code 21 shows unconditionally; there is no error to inspect.
        presenter.view.showDatabaseGenericError("21")
    }
}
