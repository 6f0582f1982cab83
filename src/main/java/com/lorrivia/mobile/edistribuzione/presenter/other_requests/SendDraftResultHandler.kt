/*
 * Finishes a send-draft call by hiding loading first. Then errorCode "00" records the send date
 * and opens the third page, "11" shows an error and returns to the services menu, and anything
 * else, including missing response data, shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.response.SendDraftResponse

internal class SendDraftResultHandler(
        private val presenter: OtherRequestsPresenter
) : (SendDraftResponse) -> Unit {

    override operator fun invoke(sendDraftResponse: SendDraftResponse) {
        presenter.view.hideLoading()
        when (sendDraftResponse.sendDraftResponseData?.errorCode) {
            // Success case
            "00" -> {
                // Every "T" in the date becomes a space, and a null or empty sendDate is stored as
                // "-".
                presenter.otherRequestsRequest.sendDate = if (sendDraftResponse.sendDraftResponseData?.sendDate != "" && sendDraftResponse.sendDraftResponseData?.sendDate != null)
                    sendDraftResponse.sendDraftResponseData?.sendDate?.replace("T", " ") else "-"
                presenter.view.openOtherRequestsThirdPage()
            }
            "11" -> {
                presenter.view.showErrorAndGoToServicesMenu()
            }
            // Error case
            else -> {
                presenter.view.showGenericError()
            }
        }
    }
}
