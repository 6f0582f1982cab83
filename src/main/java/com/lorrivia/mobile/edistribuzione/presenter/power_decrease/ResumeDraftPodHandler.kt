/*
 * Prepares the request from a POD lookup before resuming a draft.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

/**
 * Handler for the POD list loaded before resuming a draft; a single POD is stored in the request
 */
class ResumeDraftPodHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val draftId: String
) : (CompilationHelpResponse) -> Unit {
    override fun invoke(response: CompilationHelpResponse) {
        if (response.data != null) {
            // An empty list stops here: the draft is not resumed and the view is told that no PODs
            // exist.
            if (DemolitionGripHelpers.isPodListEmpty(response)) {
                presenter.view.hideLoading()
                presenter.view.onNotPresentPODs()
                return
            }
            // With two or more PODs nothing is stored and setOnePOD is not called.
            if (response.data!!.pod.size == 1) {
                presenter.powerDecreaseRequest.pod = response.data!!.pod[0].podID
                presenter.view.setOnePOD(true)
            }
        }
        // This line is also reached when data is null, so the draft then resumes without a POD.
        presenter.executeResumeDraft(draftId)
    }
}
