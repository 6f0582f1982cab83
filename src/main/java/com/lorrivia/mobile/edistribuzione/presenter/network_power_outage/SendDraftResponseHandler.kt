/*
 * Applies a send response. Loading is hidden, then the nested errorCode picks the outcome: "00"
 * stores the send date on the shared request and shows the third page, and "11" returns to the
 * services menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.response.SendDraftResponse

class SendDraftResponseHandler(
    private val presenter: NetworkPowerOutagePresenterImpl
    ) : (SendDraftResponse) -> Unit {

    override fun invoke(sendDraftResponse: SendDraftResponse) {
            presenter.view.hideLoading()
            // A null sendDraftResponseData makes this code null, which falls through to the
            // generic error.
            when (sendDraftResponse.sendDraftResponseData?.errorCode) {
                "00" -> {
                    // a missing send date is shown as "-", otherwise the ISO 'T' separator becomes a space
                    presenter.networkPowerOutageRequest.sendDate = when (sendDraftResponse.sendDraftResponseData?.sendDate) {
                        "", null -> "-"
                        else -> { sendDraftResponse.sendDraftResponseData?.sendDate?.replace("T", " ") }
                    }

                    // The send date is written to the request before the third page is shown.
                    presenter.view.showThirdPage()
                }

                "11" -> {
                    presenter.view.showErrorAndGoToServicesMenu()
                }

                else -> {
                    presenter.view.showGenericError()
                }
            }
    }
}
