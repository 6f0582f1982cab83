/*
 * Handles the outages-info response for one POD. On success with code 0 and data, it loads that
 * POD's supply and fills the list; any other outcome shows an error and goes back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

import app.response.GetOutagesInfoResponse

class OnPodDetailsLoadedAction(
    private val presenter: PodVerificationPresenter,
    private val pod: String
) : (GetOutagesInfoResponse) -> Unit {
    override fun invoke(getOutagesInfoResponse: GetOutagesInfoResponse) {
        presenter.view.hideLoading()

        val meta = getOutagesInfoResponse.meta

        // Status must be OK or succeeded, and a missing meta fails both tests.
        if (meta?.status != "OK" && getOutagesInfoResponse.meta?.status != "succeeded") {
            presenter.view.showErrorAndGoBack()
            return
        }

        val code = getOutagesInfoResponse.meta?.code

        // A null code, or a code other than 0, falls through to the error below.
        if (code != null) {
            if (code == 0 && getOutagesInfoResponse.data != null) {
                presenter.getSupplyByPod(presenter.user, pod)
                presenter.view.initRecyclerView(pod, getOutagesInfoResponse.data!!)
                return
            }
        }

        presenter.view.showErrorAndGoBack()
    }
}
