package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.Pod

/**
 * Success handler for multisite POD list operations
 * Delegates to presenter methods for business logic
 */
class MultisitePodListHandler(
    private val isMultisite: Boolean,
    private val presenter: HomeServicesPresenterImpl
) : (List<Pod>) -> Unit {
    
    override fun invoke(podList: List<Pod>) {
        // A multisite user with no stored PODs must pick one before measures can be shown.
        if (isMultisite && podList.isEmpty()) {
            presenter.view.showSelectPodPopup()
        } else {
            presenter.view.showMeasures()
        }
    }
}
