package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

/**
 * Used to handle the result of the request that checks if the system already has a POD for the current user.
 */
class PowerDecreasePodCheckHandler(private val presenter: PowerDecreasePresenterImpl) :
    ((CompilationHelpResponse) -> Unit) {

    override fun invoke(response: CompilationHelpResponse) {
        // Loading is hidden first, on every path.
        presenter.view.hideLoading()
        // Null data, or two or more PODs, falls through to onPrecompiledPODOK(false).
        if (response.data != null) {
            if (DemolitionGripHelpers.isPodListEmpty(response)) {
                presenter.view.onNotPresentPODs()
                return
            }
            // Only a single POD is pre-filled into the request.
            if (response.data!!.pod.size == 1) {
                presenter.powerDecreaseRequest.pod = response.data!!.pod[0].podID
                presenter.onPrecompiledPODOK(true)
                return
            }
        }
        presenter.onPrecompiledPODOK(false)
    }

}
