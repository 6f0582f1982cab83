/*
 * Runs when a POD is selected. If the selected POD is not marked requestByPod, it hides the
 * graphs, shows loading and calls GET_SUPPLIES, with SupplyPodMatchHandler and
 * GetSuppliesErrorHandler as callbacks. Otherwise it hides loading and loads readings for the
 * selected POD directly.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.GetSuppliesRequest
import app.model.Pod

/**
 * Handler for POD selection and request operations
 * Delegates to presenter methods for business logic
 */
class PodRequestHandler(
    private val presenter: HomeReadingsPresenter,
    private val pod: Pod
) : (Pod) -> Unit {
    
    override fun invoke(selectedPod: Pod) {
        if (!selectedPod.requestByPod) {
            presenter.view.hideGraphs()
            presenter.view.showLoadingFromFragment()
            
            val token = "Bearer ${presenter.localUser.token.result?.sessionId ?: ""}"
            // Every field except the last is null; the last holds PED_POD of the constructor's
            // pod.
            val getSuppliesRequest = GetSuppliesRequest(
                null, null, null, null, null, null, pod.PED_POD
            )
            
            presenter.crashlytics.log("New request to GET_SUPPLIES")
            presenter.getSuppliesUseCase.execute(
                token,
                getSuppliesRequest,
                SupplyPodMatchHandler(presenter, selectedPod),
                GetSuppliesErrorHandler(presenter, getSuppliesRequest)
            )
        } else {
            presenter.view.hideLoadingFromFragment()
            presenter.getPodReadings(selectedPod)
        }
    }
}
