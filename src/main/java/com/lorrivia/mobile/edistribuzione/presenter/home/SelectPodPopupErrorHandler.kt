package com.lorrivia.mobile.edistribuzione.presenter.home

/**
 * Error handler for showing select POD popup
 * Delegates to presenter methods for business logic
 */
class SelectPodPopupErrorHandler(
    private val presenter: HomeServicesPresenterImpl
) : (Throwable) -> Unit {
    
    override fun invoke(error: Throwable) {
        // A database error falls back to POD selection, as an empty result does.
        presenter.view.showSelectPodPopup()
    }
}
