/*
 * A no-argument callback that asks the services view for its no-POD popup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service

class ShowNoPodPopupOnEmptyAction(
    private val servicesPresenter: ServicesPresenter
) : () -> Unit {

    override fun invoke() {
        servicesPresenter.getView().showNoPODPopup()
    }
}
