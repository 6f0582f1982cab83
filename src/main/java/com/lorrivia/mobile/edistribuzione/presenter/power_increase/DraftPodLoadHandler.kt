/*
 * Handles a POD lookup result. An empty list stops the flow and reports that no PODs exist;
 * otherwise a single POD is preselected, and then the draft resumes.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class DraftPodLoadHandler(
    private val presenter: PowerIncreasePresenterImpl,
    private val draftID: String
) : (CompilationHelpResponse) -> Unit {

    override fun invoke(response: CompilationHelpResponse) {
        // With null data both checks are skipped and the draft still resumes.
        response.data?.let {
            if (DemolitionGripHelpers.isPodListEmpty(response)) {
                presenter.view.hideLoading()
                presenter.view.onNotPresentPODs()
                return
            } else if (response.data!!.pod.size == 1) {
                presenter.powerIncreaseRequest.pod = response.data!!.pod[0].podID
                presenter.view.setOnePOD(true)
            }
        }
        presenter.executeResumeDraft(draftID)
    }

}
