/*
 * Handles the send response. A nested errorCode of "00" records the send date and opens the third
 * page, and "11" shows an error and returns to the services menu. Any other code, including a null
 * one from missing response data, shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.response.SendDraftResponse

class SendDraftResponseHandler(
    private val presenter: DemolitionGripSPIDPresenter
) : (SendDraftResponse) -> Unit {
    override operator fun invoke(sendDraftResponse: SendDraftResponse) {
        presenter.view.hideLoading()

        val errorCode = sendDraftResponse.sendDraftResponseData?.errorCode
        if (errorCode == "00") {
            val sendDate = sendDraftResponse.sendDraftResponseData?.sendDate
            // A missing or empty date is stored as "-"; otherwise every "T" becomes a space, so
            // "dateTtime" becomes "date time".
            if (sendDate == null || sendDate == "") {
                presenter.demolitionGripSPIDRequest.sendDate = "-"
            } else {
                presenter.demolitionGripSPIDRequest.sendDate = sendDate.replace("T", " ")
            }
            presenter.view.openDemolitionGripSPIDThirdPage()
        } else if (errorCode == "11") {
            presenter.view.showErrorAndGoToServicesMenu()
        } else {
            presenter.view.showGenericError()
        }
    }
}
