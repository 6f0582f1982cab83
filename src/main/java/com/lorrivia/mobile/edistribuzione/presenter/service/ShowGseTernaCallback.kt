/*
 * Picks a popup from a loaded POD list: multisite with no PODs asks for POD selection, any other
 * empty list shows the no-POD popup, and a non-empty list calls showGSETerna.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service

import app.model.Pod

class ShowGseTernaCallback(
    private val isMultisite: Boolean,
    private val servicesPresenter: ServicesPresenter
) : (List<Pod>) -> Unit {

    override fun invoke(pods: List<Pod>) {

        if (isMultisite && pods.isEmpty()) {
            servicesPresenter.getView().showSelectPodPopup()
        } else {
            if (pods.isEmpty()) {
                servicesPresenter.getView().showNoPODPopup()
            } else {
                servicesPresenter.getView().showGSETerna()
            }
        }
    }
}
