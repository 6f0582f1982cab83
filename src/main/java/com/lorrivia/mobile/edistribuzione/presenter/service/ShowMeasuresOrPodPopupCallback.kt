/*
 * Receives a POD list; with isMultisite set and no PODs it asks the view for POD selection, and in
 * every other case, including an empty non-multisite list, it calls showMeasures.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service

import app.model.Pod

class ShowMeasuresOrPodPopupCallback(
    private val isMultisite: Boolean,
    private val servicesPresenter: ServicesPresenter
) : (List<Pod>) -> Unit {

    override fun invoke(pods: List<Pod>) {

        if (isMultisite && pods.isEmpty()) {
            servicesPresenter.getView().showSelectPodPopup()
        } else {
            servicesPresenter.getView().showMeasures()
        }
    }
}
