/*
 * Handles the compilation-help response used to prefill the POD. It hides the loading indicator
 * and reports that no PODs are present when the helper finds the list empty. With exactly one POD
 * it stores that POD's ID on the request and signals success; null data or several PODs signal
 * failure.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class PodPrecompiledResultLambda(private val presenter : OtherRequestsPresenter): (CompilationHelpResponse) -> Unit {
    override fun invoke(compilationHelpResponse: CompilationHelpResponse) {
        presenter.view.hideLoading()
        if (compilationHelpResponse.data != null) {
            if (DemolitionGripHelpers.isPodListEmpty(compilationHelpResponse)) {
                presenter.view.onNotPresentPODs()
                return
            } else if (compilationHelpResponse.data!!.pod.size == 1) {
                presenter.otherRequestsRequest.pod =
                    compilationHelpResponse.data!!.pod[0].podID
                presenter.onPrecompiledPODOK(true)
                return
            }
        }
        presenter.onPrecompiledPODOK(false)
    }
}
