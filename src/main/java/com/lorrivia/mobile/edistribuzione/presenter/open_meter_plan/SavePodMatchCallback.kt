/*
 * On a supplies response with meta status OK, searches the first data entry's pods for one whose
 * PED_POD matches the given POD and saves that response entry, not the passed POD, through
 * executeSavePOD. podFound is true only when the matched entry has retrieveInfoOrarieta. The
 * return stops at the first match; no match, or any other status, saves nothing.
 */
package com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan

import app.model.Pod
import app.response.GetSuppliesResponse

class SavePodMatchCallback(val pod: Pod, val presenter: OpenMeterPlanPodsPresenter) : (GetSuppliesResponse) -> Unit {
    override fun invoke(response: GetSuppliesResponse) {
        if (response.meta?.status == "OK") {
            var podFound = false
            // Only the first data entry is searched; empty or null data or pods are skipped.
            response.data?.firstOrNull()?.pods?.indices?.forEach {
                if (pod.PED_POD == response.data?.get(0)?.pods!![it].PED_POD) {
                    response.data?.get(0)?.pods!![it].let { pod ->
                        if (pod.retrieveInfoOrarieta != null) {
                            podFound = true
                        }
                        presenter.executeSavePOD(presenter.user, pod, podFound)
                        return
                    }
                }
            }
        }
    }
}
