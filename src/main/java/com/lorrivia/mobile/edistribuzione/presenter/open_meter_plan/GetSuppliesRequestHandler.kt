/*
 * Reacts to a loaded POD by fetching its supplies, but only when the POD was not requested by POD.
 * The request has only the POD identifier filled in. Success goes to SavePodMatchCallback and
 * failure goes to GetSuppliesErrorHandler.
 */
package com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan

import app.model.GetSuppliesRequest
import app.model.Pod

class GetSuppliesRequestHandler(val presenter: OpenMeterPlanPodsPresenter) :
    (Pod) -> Unit {

    override fun invoke(res: Pod) {

        // Call GetSupplies only when the request is not made by POD
        if (!res.requestByPod) {

            // Compose GetSupplies request
            val getSuppliesRequest = GetSuppliesRequest(
                null,
                null,
                null,
                null,
                null,
                null,
                res.PED_POD
            )
            // A missing token result or session id gives an empty string, so the header becomes
            // just "Bearer ".
            val authorization = presenter.user.token.result?.sessionId ?: ""

            presenter.crashlytics.log("New request to GET_SUPPLIES")
            // The error handler gets the same request object that is sent.
            presenter.getSuppliesUseCase.execute(
                "Bearer $authorization",
                getSuppliesRequest,
                SavePodMatchCallback(res, presenter),
                GetSuppliesErrorHandler(
                    presenter,
                    getSuppliesRequest
                )
            )
        }

    }
}
