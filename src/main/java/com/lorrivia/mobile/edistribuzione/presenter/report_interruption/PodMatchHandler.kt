package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.model.Pod
import app.model.User
import app.response.GetSuppliesResponse

internal class PodMatchHandler(
    private val pod: Pod,
    private val presenter: FullReportInterruptionPresenterImpl,
    private val user: User,
) : (GetSuppliesResponse) -> Unit {

    override fun invoke(it: GetSuppliesResponse) {
        // Only the status is checked; a non-OK response does nothing, and neither does a missing
        // or empty first data entry.
        if (it.meta?.status == "OK") {
            var supply = false
            // saves the first POD of the response whose PED_POD matches the requested one
            for (i in it.data?.firstOrNull()?.pods.orEmpty().indices)
                // Pods are matched by PED_POD alone.
                if (pod.PED_POD == it.data!![0].pods!![i].PED_POD) {
                    presenter.executeSavePOD(
                        user,
                        it.data!![0].pods!![i],
                        it.data!![0].pods!![i].retrieveInfoOrarieta?.let { r -> r != null }
                            ?: supply)
                    // Later pods with the same PED_POD are skipped.
                    break
                }
        }
    }
}
