/*
 * Decides how a selected pod continues. If requestByPod is false, it fetches the pod's supplies
 * and hands the result to SuppliesLoadedAction or SuppliesErrorAction. Otherwise it hides loading
 * and either loads the compliance status or shows the error page.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import app.model.GetSuppliesRequest
import app.model.Pod

class PodRequestAction(
    private val presenter: GseTernaPresenter,
    private val pod: Pod
) : (Pod) -> Unit {
    override fun invoke(p: Pod) {
        if (!p.requestByPod) {
            // A missing token result falls back to an empty session id rather than stopping the
            // request.
            val sessionId = presenter.user.token.result?.sessionId ?: ""
            val bearerToken = "Bearer $sessionId"
            // Only the pod code is set, and every other field of the request stays null.
            val getSupplies = GetSuppliesRequest(null, null, null, null, null, null, p.PED_POD)
            presenter.crashlytics.log("New request to GET_SUPPLIES")
            // Both p and the constructor's pod are passed on, and the error page falls back to pod
            // when no supply matches p.
            presenter.getSuppliesUseCase.execute(
                token = bearerToken,
                getSupplies = getSupplies,
                onSuccess = SuppliesLoadedAction(p, presenter, pod),
                onError = SuppliesErrorAction(presenter, getSupplies, pod)
            )
        } else {
            val view = presenter.view
            view.hideLoading()
            // hasPlant is nullable, and a null value counts as false, which leads to the error
            // page.
            if (p.hasPlant == true) {
                view.attachDateSelection(presenter.date)
                presenter.getComplianceStatus()
            } else
                view.showErrorPage(p)
        }
    }
}
