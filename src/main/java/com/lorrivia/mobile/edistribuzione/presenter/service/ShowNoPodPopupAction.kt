/*
 * A no-argument callback that shows the no-POD popup on the services view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service

class ShowNoPodPopupAction(private val servicesPresenter: ServicesPresenter) : () -> Unit {

    override fun invoke() {
        servicesPresenter.getView().showNoPODPopup()
    }
}
