/*
 * Decides whether a POD can be prefilled from the compilation-help reply: an empty POD list tells
 * the view none exist, exactly one POD is copied into the shared request and reported as OK, and
 * missing data or several PODs report not OK.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import app.response.CompilationHelpResponse

class PrecompiledPodResponseHandler (
    private val presenter : VerifyTensionPresenter,
) : (CompilationHelpResponse) -> Unit {
    override fun invoke(response: CompilationHelpResponse) {
        presenter.view.hideLoading()

        response.data?.let { data ->
            if (DemolitionGripHelpers.isPodListEmpty(response)) {
                presenter.view.onNotPresentPODs()
                return
            }
            // a single POD is taken over directly into the request
            if (data.pod.size == 1) {
                presenter.verifyTensionRequest.pod = data.pod[0].podID
                presenter.onPrecompiledPODOK(true)
                return
            }
        }
        presenter.onPrecompiledPODOK(false)
    }
}
