/*
 * Handles a successful outage-info response for the light presenter. It hides the loading
 * indicator, then shows the POD information with the response code and data, or a generic error
 * otherwise.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.response.GetOutagesInfoResponse

class PodInfoHandler(val presenter: LightReportInterruptionPresenterImpl, val pod: String) :
    (GetOutagesInfoResponse) -> Unit {

    override fun invoke(response: GetOutagesInfoResponse) {
        presenter.view.hideLoading()
        // Information is shown only for status "OK"/"succeeded" with code 0 or 4
        if ((response.meta?.status == "OK" || response.meta?.status == "succeeded") &&
            ((response.meta?.code == 0) || (response.meta?.code?.equals(4) == true))
        ) {
            // The status and code checks above already required meta and code to be non-null, so
            // they can be read with !! here.
            if (response.data != null) {
                presenter.view.showPODInformation(pod,
                    response.meta!!.code!!,
                    response.data!!)
            } else {
                presenter.view.showGenericError()
            }
        } else {
            presenter.view.showGenericError()
        }
    }
}
