/*
 * Checks which PODs a draft can use before resuming it. It stops when there are none and
 * preselects the POD when exactly one is returned.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class PodCheckResumeHandler(
    private val presenter: PowerDecreaseSPIDPresenterImpl,
    private val draftID: String,
) : (CompilationHelpResponse) -> Unit {
    override fun invoke(it: CompilationHelpResponse) {
        // A response without data skips both checks and goes straight to resuming.
        it.data?.let { data ->
            if (DemolitionGripHelpers.isPodListEmpty(it)) {
                presenter.view.hideLoading()
                presenter.view.onNotPresentPODs()
                // This early return stops the flow before executeResumeDraft.
                return
            }
            // With two or more PODs nothing is preselected, and the choice is left to later steps.
            if (data.pod.size == 1) {
                presenter.powerDecreaseSPIDRequest.pod = data.pod[0].podID
                presenter.view.setOnePOD(true)
            }
        }
        presenter.executeResumeDraft(draftID)
    }
}
