/*
 * Handles a draft send reply: code "00" stores a display send date on the request and opens the
 * fourth page, "11" returns to the services menu, and other codes show a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.response.SendDraftResponse

class ShiftImplantsSendDraftHandler(private val presenter: ShiftImplantsPresenter) :
        (SendDraftResponse) -> Unit {
    override fun invoke(it: SendDraftResponse) {
        presenter.view.hideLoading()
        // A null sendDraftResponseData gives a null code, which falls to the generic error.
        when (it.sendDraftResponseData?.errorCode) {
            "00" -> {
                if (it.sendDraftResponseData?.sendDate == ""
                        || it.sendDraftResponseData?.sendDate == null) {
                    presenter.shiftImplantsRequest.sendDate = "-"
                }
                else {
                    // Each "T" becomes a space so the date and time read apart.
                    presenter.shiftImplantsRequest.sendDate =
                            it.sendDraftResponseData?.sendDate?.replace("T", " ")
                }
                presenter.view.showFourthPage()
            }
            "11" -> presenter.view.showErrorAndGoToServicesMenu()
            else -> presenter.view.showGenericError()
        }
    }
}
