/*
 * Processes the compilation help response before resuming the draft. With no PODs it hides
 * loading, notifies the view and stops. With exactly one POD it fills that POD into the request
 * and locks selection.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class PodsLoadedHandler(
    val presenter: OtherRequestsPresenter,
    val draftId: String) : (CompilationHelpResponse) -> Unit {

    override fun invoke(pods: CompilationHelpResponse) {

        // Null data skips the POD checks, but the draft is still resumed.
        pods.data?.let { data ->

            // No POD available
            if (DemolitionGripHelpers.isPodListEmpty(pods)) {
                presenter.view.hideLoading()
                presenter.view.onNotPresentPODs()
                return
            }

            // Fill POD number
            if (data.pod.size == 1) {
                // The `!!` holds because this runs inside the non-null `let` on the same data.
                presenter.otherRequestsRequest.pod = pods.data!!.pod[0].podID
                //Disable POD selection
                presenter.view.setOnePOD(true)
            }
        }

        // Reached for any non-empty list, including lists with several PODs, where the user still
        // chooses.
        presenter.onResumeDraft(draftId)
    }
}
