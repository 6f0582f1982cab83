/*
 * Reacts to a selected POD. Unless requestByPod is set, it fetches supplies filtered by the
 * constructor's pod, sending the response to PodMatchHandler and errors to
 * GetSuppliesErrorHandler2; otherwise it loads the selected POD's readings directly.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.GetSuppliesRequest
import app.model.Pod
import app.model.User

class PodSelectionHandler(
    private val presenter: HomePresenter,
    private val user: User,
    private val pod: Pod
) : Function1<Pod, Unit> {
    override fun invoke(p: Pod) {
        if (!p.requestByPod) {
            presenter.view.showLoadingFromFragment()

            val sessionId: String = user.token.result?.sessionId ?: ""

            val token = "Bearer $sessionId"
            // Only the last request field is filled, and it uses the PED_POD of the pod given at
            // construction rather than the invoked one.
            val getSupplies = GetSuppliesRequest(
                null,
                null,
                null,
                null,
                null,
                null,
                pod.PED_POD
            )

            presenter.crashlytics.log("New request to GET_SUPPLIES")
            presenter.getSuppliesUseCase.execute(
                token,
                getSupplies,
                PodMatchHandler(
                    pod,
                    presenter,
                    user
                ),
                GetSuppliesErrorHandler2(
                    presenter,
                    getSupplies
                )
            )
        } else {
            presenter.view.hideLoadingFromFragment()
            presenter.getPodReadings(p)
        }
    }
}
