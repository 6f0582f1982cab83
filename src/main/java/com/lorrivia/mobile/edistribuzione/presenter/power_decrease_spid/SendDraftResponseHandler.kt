/*
 * Handles the send-draft reply after hiding loading. Code "00" stores a send date and opens the
 * third page, "11" sends the user to the services menu, and any other or missing code shows a
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.response.SendDraftResponse

class SendDraftResponseHandler(
    private val presenter: PowerDecreaseSPIDPresenterImpl
) : Function1<SendDraftResponse, Unit> {
    override fun invoke(it: SendDraftResponse) {
        this.presenter.view.hideLoading()
        when (it.sendDraftResponseData?.errorCode) {
            "00" -> {
                // A missing or empty date is stored as "-". Otherwise every "T" is replaced with a
                // space, which turns a date-time separator into a blank.
                if (it.sendDraftResponseData?.sendDate.isNullOrEmpty())
                    this.presenter.powerDecreaseSPIDRequest.sendDate = "-"
                else this.presenter.powerDecreaseSPIDRequest.sendDate = it.sendDraftResponseData?.sendDate?.replace("T", " ")
                this.presenter.view.openPowerDecreaseSPIDThirdPage()
            }
            "11" -> this.presenter.view.showErrorAndGoToServicesMenu()
            else -> this.presenter.view.showGenericError()
        }
    }
}
