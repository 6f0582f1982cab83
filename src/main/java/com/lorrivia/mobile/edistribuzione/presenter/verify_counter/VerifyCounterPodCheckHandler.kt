package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import app.response.CompilationHelpResponse

/**
 * VerifyCounterPodCheckHandler is a Function1 that handle the response of VerifyCounterPresenter's compilation help request
 *
 * @property presenter The VerifyCounterPresenter.
 * @return A function that handles the response of the compilation help request.
 * @see Function1
 * @see VerifyCounterPresenter
 * @see Unit
 * @see CompilationHelpResponse
 */
class VerifyCounterPodCheckHandler(
        private val presenter: VerifyCounterPresenter
): Function1<CompilationHelpResponse, Unit> {
    /**
     * Null data, or two or more PODs, ends in onPrecompiledPODOK(false). An empty list goes to
     * onNotPresentPODs instead.
     */
    override fun invoke(it: CompilationHelpResponse) {
        presenter.view.hideLoading()
        if(it.data != null) {
            if(DemolitionGripHelpers.isPodListEmpty(it)) {
                presenter.view.onNotPresentPODs()
                return
            }
            // Only a single POD is stored on the request as the precompiled value.
            if(it.data!!.pod.size == 1) {
                presenter.verifyCounterRequest.pod = it.data!!.pod[0].podID
                presenter.onPrecompiledPODOK(true)
                return
            }
        }
        presenter.onPrecompiledPODOK(false)
    }
}
