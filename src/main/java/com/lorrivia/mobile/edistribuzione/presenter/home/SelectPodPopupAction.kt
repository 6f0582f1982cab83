package com.lorrivia.mobile.edistribuzione.presenter.home

/**
 * Action handler for showing select POD popup
 * Delegates to presenter methods for business logic
 */
class SelectPodPopupAction(
    private val presenter: HomeServicesPresenterImpl
) : () -> Unit {
    
    override fun invoke() {
        // Used when the POD lookup returns no result, prompting a selection.
        presenter.view.showSelectPodPopup()
    }
}
