/*
 * Handles the pod list fetched before a draft is resumed: an empty list stops the flow with a
 * no-pods message, a single pod is preselected, and otherwise the draft is resumed.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import app.response.CompilationHelpResponse

class DraftPodResponseHandler(
    private val presenter: VerifyCounterPresenter,
    private val draftID: String
) : (CompilationHelpResponse) -> Unit {

    override fun invoke(compilationResponse: CompilationHelpResponse) {
        val podsResult = compilationResponse.data
        if (podsResult != null) {
            if (DemolitionGripHelpers.isPodListEmpty(compilationResponse)) {
                presenter.view.hideLoading()
                presenter.view.onNotPresentPODs()
                return
            }
            // With exactly one pod its ID goes into the shared request; with more, the request pod
            // is left as it was.
            if (compilationResponse.data!!.pod.size == 1) {
                presenter.verifyCounterRequest.pod =
                    compilationResponse.data!!.pod[0].podID
                presenter.view.setOnePOD(true)
            }
        }
        // Reached with null data or with a non-empty list.
        presenter.executeResumeDraft(draftID)
    }
}
