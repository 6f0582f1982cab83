/*
 * Handles any Throwable by discarding it and asking the services view for POD selection.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service

class ShowSelectPodPopupErrorCallback(
    private val servicesPresenter: ServicesPresenter
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        servicesPresenter.getView().showSelectPodPopup()
    }
}
