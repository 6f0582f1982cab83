/*
 * A no-argument callback that shows the POD selection popup on the services view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service

class ShowSelectPodPopupAction(
    private val servicesPresenter: ServicesPresenter
) : () -> Unit {

    override fun invoke() {
        servicesPresenter.getView().showSelectPodPopup()
    }
}
