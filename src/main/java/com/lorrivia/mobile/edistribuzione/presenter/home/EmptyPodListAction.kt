package com.lorrivia.mobile.edistribuzione.presenter.home

/**
 * Action handler for empty POD list
 * Delegates to presenter methods for business logic
 */
class EmptyPodListAction(
    private val presenter: HomeReadingsPresenter
) : () -> Unit {
    
    override fun invoke() {
        // A no-result lookup is shown as an empty POD list, not an error.
        presenter.view.onPODList(ArrayList())
    }
}
