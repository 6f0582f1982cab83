package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.Pod

/**
 * Success handler for POD list operations
 * Delegates to presenter methods for business logic
 */
class PodListSuccessHandler(
    private val presenter: HomeReadingsPresenter
) : (List<Pod>) -> Unit {
    
    override fun invoke(podList: List<Pod>) {
        // Passes the list to the view without filtering.
        presenter.view.onPODList(podList)
    }
}
