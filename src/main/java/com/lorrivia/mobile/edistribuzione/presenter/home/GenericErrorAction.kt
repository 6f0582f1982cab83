package com.lorrivia.mobile.edistribuzione.presenter.home

/**
 * Generic error action that shows error to view
 * Delegates to presenter for business logic
 */
class GenericErrorAction(
    private val presenter: HomeReadingsPresenter
) : () -> Unit {
    
    override fun invoke() {
        // Takes no error, so the view always gets the generic message.
        presenter.view.showGenericError()
    }
}
