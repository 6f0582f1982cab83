/*
 * Handles the send-draft response once loading is hidden. Code "00" stores a display form of
 * sendDate on the request and opens the fourth page. Code "11" goes to the services menu. Anything
 * else, including missing response data, shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.response.SendDraftResponse

class SendDraftResultHandler(
    private val presenter: RequestTracedImplantsPresenterImpl
) : (SendDraftResponse) -> Unit {
    override fun invoke(sendDraftResponse: SendDraftResponse) {
        presenter.view.hideLoading()

        if (sendDraftResponse.sendDraftResponseData?.errorCode == "00") {
            // A null or empty sendDate is stored as "-"; otherwise each "T" becomes a space, so a
            // "dateTtime" value is shown as "date time".
            if (sendDraftResponse.sendDraftResponseData?.sendDate == "" || sendDraftResponse.sendDraftResponseData?.sendDate == null)
                presenter.requestTracedImplantsRequest.sendDate = "-"
            else
                presenter.requestTracedImplantsRequest.sendDate = sendDraftResponse.sendDraftResponseData?.sendDate?.replace("T", " ")
            presenter.view.showFourthPage()
        }
        else if (sendDraftResponse.sendDraftResponseData?.errorCode == "11") {
            presenter.view.showErrorAndGoToServicesMenu()
        }
        else
            presenter.view.showGenericError()
    }
}
