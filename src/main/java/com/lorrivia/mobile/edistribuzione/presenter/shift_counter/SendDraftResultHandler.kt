/*
 * Handles the send-draft response after hiding loading. Code "00" stores the send date and opens
 * the fourth page, and "11" shows the error leading to the services menu. Any other code,
 * including a null data object, shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.response.SendDraftResponse

class SendDraftResultHandler(private val presenter: ShiftCounterPresenter) : (SendDraftResponse) -> Unit {

    override fun invoke(sendDraftResponse: SendDraftResponse) {
        presenter.view.hideLoading()

        when (sendDraftResponse.sendDraftResponseData?.errorCode) {
            "00" -> {
                val sendDate = sendDraftResponse.sendDraftResponseData?.sendDate
                // A null or empty date is stored as "-". Otherwise every "T" becomes a space.
                presenter.shiftCounterRequest.sendDate = sendDate.takeUnless { it.isNullOrEmpty() }?.replace("T", " ") ?: "-"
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
