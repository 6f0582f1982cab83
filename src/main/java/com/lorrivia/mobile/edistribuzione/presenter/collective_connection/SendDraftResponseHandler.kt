/*
 * Applies the result of sending a draft, read from sendDraftResponseData.errorCode. On "00" it
 * stores the send date on the shared request and shows the third page. "11" goes to the services
 * menu, and any other outcome, including a missing data block, shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.response.SendDraftResponse

internal class SendDraftResponseHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
) : (SendDraftResponse) -> Unit {
    override fun invoke(response: SendDraftResponse) {
        presenter.view.hideLoading()
        val outcome = response.sendDraftResponseData?.errorCode
        when (outcome) {
            "00" -> {
                val sendDate = response.sendDraftResponseData?.sendDate
                // A null or empty date is stored as "-". Otherwise every T becomes a space,
                // turning the ISO separator into a readable gap.
                if (sendDate != "" && sendDate != null) {
                    presenter.collectiveConnectionRequest.sendDate =
                        sendDate.replace("T", " ")
                } else {
                    presenter.collectiveConnectionRequest.sendDate = "-"
                }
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
