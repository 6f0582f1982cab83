/*
 * Processes the supplies response for the chosen pod. On status OK, it searches the first data
 * entry's pods for one whose PED_POD matches p. A match is saved, and then either the compliance
 * status is loaded or that match's error page is shown. No data, no match or a non-OK status shows
 * the error page for pod.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import app.model.Pod
import app.response.GetSuppliesResponse

class SuppliesLoadedAction(
    private val p: Pod,
    private val presenter: GseTernaPresenter,
    private val pod: Pod
) : (
    GetSuppliesResponse
) -> Unit {
    override fun invoke(it: GetSuppliesResponse) {
        // equals is called on a nullable receiver, so a null meta or status is treated as not OK.
        if (it.meta?.status.equals("OK")) {
            for (i in it.data?.firstOrNull()?.pods.orEmpty().indices) {
                if (p.PED_POD == it.data?.get(0)?.pods!![i].PED_POD) {
                    val h: Pod = it.data?.get(0)?.pods!![i]
                    // b records whether retrieveInfoOrarieta is present, and it is passed to
                    // executeSavePOD.
                    val b = h.retrieveInfoOrarieta != null
                    presenter.executeSavePOD(presenter.user, h, b)
                    if (h.hasPlant == true && h.retrieveInfoOrarieta != null) {
                        val view = presenter.view
                        view.attachDateSelection(presenter.date)
                        presenter.getComplianceStatus()
                    } else {
                        val view = presenter.view
                        view.hideLoading()
                        view.showErrorPage(h)
                    }
                    // Returns after the first match, so the fallback error page below is skipped.
                    return
                }
            }
            // No data or no matching pod shows the error page for pod, as a failed status does.
            val view = presenter.view
            view.hideLoading()
            view.showErrorPage(pod)
        } else {
            val view = presenter.view
            view.hideLoading()
            view.showErrorPage(pod)
        }
    }
}
