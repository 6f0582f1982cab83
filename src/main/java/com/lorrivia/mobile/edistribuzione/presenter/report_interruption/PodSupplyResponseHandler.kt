/*
 * Handles the outages info reply for a POD. Only an "OK" status with code 0 and non-null data
 * requests the supply for that POD and fills the list; anything else leaves with an error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.response.GetOutagesInfoResponse

internal class PodSupplyResponseHandler(
    private val presenter: FullReportInterruptionPresenterImpl,
    private val pod: String,
) : (GetOutagesInfoResponse) -> Unit {
    override fun invoke(it: GetOutagesInfoResponse) {
        presenter.view.hideLoading()
        if (it.meta?.status == "OK" && it.meta?.code == 0 && it.data != null) {
            presenter.getSupplyByPod(presenter.user, pod)
            presenter.view.initRecyclerView(pod, it.data!!)
        }
        else presenter.view.showErrorAndGoBack()
    }
}
