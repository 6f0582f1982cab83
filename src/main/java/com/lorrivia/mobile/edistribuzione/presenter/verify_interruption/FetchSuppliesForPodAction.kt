/*
 * Fetches supplies for a POD that has not been requested by POD yet, and hands the matching supply
 * to the presenter to save. Failures are logged to crashlytics and then passed to the presenter's
 * token flow.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

import app.model.GetSuppliesRequest
import app.model.Pod
import app.model.StringHelper
import app.model.User
import retrofit2.HttpException

class FetchSuppliesForPodAction(
    private val user: User,
    private val presenter: PodVerificationPresenter
) : (Pod) -> Unit {
    override fun invoke(pod: Pod) {
        // Pods already flagged requestByPod are skipped entirely, so nothing is fetched or saved
        // for them.
        if (!pod.requestByPod) {
            val token = "Bearer " + (user.token.result?.sessionId ?: "")
            // Only the POD code is filled in, and every other request field is left null.
            val request = GetSuppliesRequest(null, null, null, null, null, null, pod.PED_POD)
            presenter.crashlytics.log("New request to GET_SUPPLIES")

            presenter.getSuppliesUseCase.execute(token, request, { response ->
                if (response.meta?.status == "OK") {
                    // Saves the supply entry matching the requested POD
                    for (i in response.data?.firstOrNull()?.pods.orEmpty().indices) {
                        if (pod.PED_POD == response.data?.get(0)?.pods!![i].PED_POD) {
                            val podRes = response.data?.get(0)?.pods!![i]
                            // A POD counts as residential when its retrieveInfoOrarieta value is
                            // present.
                            val isResidential = podRes.retrieveInfoOrarieta != null
                            presenter.executeSavePOD(user, podRes, isResidential)
                            // The loop stops at the first match, so only one entry is saved even
                            // if the POD appears more than once.
                            break
                        }
                    }
                }
            }, { error ->
                presenter.crashlytics.setCustomKey("method_user", "GET_SUPPLIES")
                if (error is HttpException) {
                    presenter.crashlytics.recordException(Exception(StringHelper.buildHttpErrorMessage(error, StringBuilder("Error code "), " for request GET_SUPPLIES")))
                } else {
                    StringHelper.recordError("Error for request GET_SUPPLIES", presenter.crashlytics)
                }
                // The token flow runs for every error, after logging.
                presenter.controlTokenFlow(error)
            })
        }
    }
}
