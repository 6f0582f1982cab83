/*
 * Hides loading, then reports that no PODs exist for an empty list. A single POD is stored and
 * onPrecompiledPODOK(true) is called; any other result calls it with false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class PrecompiledPodHandler(
    private val presenter: PowerIncreasePresenterImpl
) : (CompilationHelpResponse) -> Unit {

    override fun invoke(response: CompilationHelpResponse) {
        presenter.view.hideLoading()
        // Null data and two or more PODs both end in onPrecompiledPODOK(false).
        response.data?.let {
            if (DemolitionGripHelpers.isPodListEmpty(response)) {
                presenter.view.onNotPresentPODs()
                return
            } else if (response.data!!.pod.size == 1) {
                presenter.powerIncreaseRequest.pod = response.data!!.pod[0].podID
                presenter.onPrecompiledPODOK(true)
                return
            }
        }
        presenter.onPrecompiledPODOK(false)

    }

}
