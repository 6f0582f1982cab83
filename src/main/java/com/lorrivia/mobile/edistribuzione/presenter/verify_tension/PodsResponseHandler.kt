/*
 * Processes the POD list fetched before a draft is resumed. An empty list stops the flow with a
 * notice. A single POD is preselected in the request, and in any other case the draft resume goes
 * ahead.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import app.response.CompilationHelpResponse

class PodsResponseHandler(
    private val presenter: VerifyTensionPresenter,
    private val draftID: String
) : Function1<CompilationHelpResponse, Unit> {

    override fun invoke(response: CompilationHelpResponse) {
        // A null data block skips both checks and goes straight to resuming the draft.
        response.data?.let { pods ->
            if (DemolitionGripHelpers.isPodListEmpty(response)) {
                presenter.view.hideLoading()
                presenter.view.onNotPresentPODs()
                return
            } else if (pods.pod.size == 1) {
                // With exactly one POD, that POD's podID becomes the request's pod.
                presenter.verifyTensionRequest.pod = pods.pod[0].podID
                presenter.view.setOnePOD(true)
            }
        }

        // Resume the draft
        presenter.executeResumeDraft(draftID)
    }
}
