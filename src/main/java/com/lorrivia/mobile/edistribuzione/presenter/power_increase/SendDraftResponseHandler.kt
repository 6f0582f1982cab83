/*
 * Finishes the submission, hiding loading first for every outcome. Code "00" stores the send date
 * on the shared request and shows the fourth page, and "11" returns to the services menu. Anything
 * else, including a null data block, shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.response.SendDraftResponse

class SendDraftResponseHandler(private val presenter: PowerIncreasePresenterImpl)
    : (SendDraftResponse) -> Unit {
    override fun invoke(response: SendDraftResponse) {
        presenter.view.hideLoading()
        when (response.sendDraftResponseData?.errorCode) {
            "00" -> {
                // the ISO timestamp is shown with a space instead of 'T'
                presenter.powerIncreaseRequest.sendDate =
                        if (response.sendDraftResponseData?.sendDate != "" && response.sendDraftResponseData?.sendDate != null) {
                            // Every "T" in the string is replaced, not only the date-time
                            // separator. A null or empty sendDate is stored as "-" instead.
                            response.sendDraftResponseData?.sendDate?.replace("T", " ")
                        } else {
                            "-"
                        }
                presenter.view.showFourthPage()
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
