/*
 * Given a POD whose requestByPod is false, fetches its supplies with a bearer token built from the
 * user's session id. The success callback is PodsResponseHandler and the failure callback is
 * GetSuppliesErrorHandler. For requestByPod PODs it skips the call and picks the load-charts or
 * readings service by retrieveInfoOrarieta.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.model.GetSuppliesRequest
import app.model.Pod

internal class GetSuppliesRequestHandler(
        private val presenter: MeasuresPresenter,
        private val pod: Pod
) : ((Pod) -> Unit) {

    override fun invoke(p: Pod) {
        if (!p.requestByPod) {
            val token = "Bearer ${presenter.user.token.result?.sessionId.orEmpty()}"
            val getSupplies = GetSuppliesRequest(null, null, null, null, null, null, p.PED_POD)
            presenter.crashlytics.log("New request to GET_SUPPLIES")
            presenter.getSuppliesUseCase.execute(
                    token, getSupplies,
                    PodsResponseHandler(p,presenter, pod),
                    GetSuppliesErrorHandler(presenter, getSupplies, pod))
        } else {
            // A null retrieveInfoOrarieta counts as false and falls through to the readings
            // service.
            if (p.retrieveInfoOrarieta == true) presenter.setLoadChartsService()
            else presenter.setReadingsService(p)
        }

    }

}
