/*
 * Looks up the selected pod in a supplies response and saves the matching supply through the
 * presenter. The supply's retrieveInfoOrarieta flag then chooses between loading charts and
 * loading readings. A status other than OK, or no match in the first data entry, ends in the error
 * page for pod.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.model.Pod
import app.response.GetSuppliesResponse

class PodsResponseHandler(
    private val selectedPod: Pod,
    private val presenter: MeasuresPresenter,
    private val pod: Pod
) : (GetSuppliesResponse) -> Unit {

    override fun invoke(it: GetSuppliesResponse) {
        // String?.equals returns false for a null meta or status, so those cases take the else
        // branch.
        if (it.meta?.status.equals("OK")) {
            // Only the first data entry's pods are searched; if there are none or none matches
            // PED_POD, the error page is shown for pod.
            for (j in it.data?.firstOrNull()?.pods.orEmpty().indices) {
                if (selectedPod.PED_POD == it.data?.get(0)?.pods!![j].PED_POD) {
                    val selectedPodSupply = it.data?.get(0)?.pods!![j]
                    // Charts are requested on save whenever the flag is set to true or false. A
                    // null flag saves without charts and shows the error page for the matched
                    // supply rather than for pod.
                    val takeCharts = selectedPodSupply.retrieveInfoOrarieta != null
                    presenter.executeSavePOD(presenter.user,
                        selectedPodSupply, takeCharts)
                    if (selectedPodSupply.retrieveInfoOrarieta == null) {
                        presenter.view.hideLoading()
                        presenter.view.showErrorPage(selectedPodSupply)
                    } else {
                        if (selectedPodSupply.retrieveInfoOrarieta == true) {
                            presenter.setLoadChartsService()
                        } else {
                            presenter.setReadingsService(selectedPodSupply)
                        }
                    }
                    // Returning here stops the fallback error page after the loop from also being
                    // shown.
                    return
                }
            }
            presenter.view.hideLoading()
            presenter.view.showErrorPage(pod)
        } else {
            presenter.view.hideLoading()
            presenter.view.showErrorPage(pod)
        }
    }
}
