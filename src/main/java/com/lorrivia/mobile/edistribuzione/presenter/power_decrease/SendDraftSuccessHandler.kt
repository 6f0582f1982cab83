/*
 * Hides loading, then branches on the error code in sendDraftResponseData: "00" stores the send
 * date before showing the fourth page, and null data falls through to the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.response.SendDraftResponse

internal class SendDraftSuccessHandler(private val presenter: PowerDecreasePresenterImpl): (SendDraftResponse) -> Unit {
    override fun invoke(it: SendDraftResponse) {
        presenter.view.hideLoading()
        when (it.sendDraftResponseData?.errorCode) {
            "00" -> {
                presenter.powerDecreaseRequest.sendDate =
                    if (it.sendDraftResponseData?.sendDate != "" && it.sendDraftResponseData?.sendDate != null)
                        // Every "T" becomes a space, and a null or empty date is stored as "-".
                        it.sendDraftResponseData?.sendDate?.replace("T", " ")
                    else "-"

                presenter.view.showFourthPage()
            }
            "11" -> presenter.view.showErrorAndGoToServicesMenu()
            else -> presenter.view.showGenericError()
        }
    }
}
