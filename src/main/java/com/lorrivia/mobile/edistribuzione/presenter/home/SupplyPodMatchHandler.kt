package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.Pod
import app.response.GetSuppliesResponse

/**
 * Success handler for finding matching POD in supply response
 * Delegates to presenter methods for business logic
 */
class SupplyPodMatchHandler(
    private val presenter: HomeReadingsPresenter,
    private val pod: Pod
) : (GetSuppliesResponse) -> Unit {
    
    override fun invoke(response: GetSuppliesResponse) {
        presenter.view.hideLoadingFromFragment()
        
        // A status other than OK, or a missing meta, ends here without saving or loading anything.
        if (response.meta?.status != "OK") {
            presenter.view.hideLoadingFromFragment()
            return
        }
        
        // Find the matching POD in the response
        val firstPods = response.data?.firstOrNull()?.pods ?: return
        for (i in firstPods.indices) {
            // Only the first supply entry is searched, matching on PED_POD; with no match nothing
            // further happens.
            if (pod.PED_POD == response.data?.get(0)?.pods!![i].PED_POD) {
                val selectedPod = response.data?.get(0)?.pods!![i]
                val hasOrari = selectedPod.retrieveInfoOrarieta != null
                
                presenter.executeSavePOD(presenter.localUser, selectedPod, hasOrari)
                presenter.getPodReadings(selectedPod)
                return
            }
        }
    }
}
