/*
 * Handles a send-draft reply. It hides loading first, then branches on the nested errorCode; a
 * null sendDraftResponseData falls through to the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.response.SendDraftResponse

class SendDraftResponseHandler(
    private val presenter: DemolitionGripPresenter
) : Function1<SendDraftResponse, Unit> {

    override fun invoke(it: SendDraftResponse) {
        presenter.view.hideLoading()
        when (it.sendDraftResponseData?.errorCode) {
            "00" -> {
                // A missing or empty sendDate is stored as "-". Otherwise the T between the date
                // and the time is replaced with a space before the fourth page opens.
                if (it.sendDraftResponseData?.sendDate?.isNullOrEmpty() == true || it.sendDraftResponseData?.sendDate == null) {
                    presenter.demolitionGripRequest.sendDate = "-"
                } else
                    presenter.demolitionGripRequest.sendDate =
                        it.sendDraftResponseData?.sendDate?.replace("T", " ")

                presenter.view.openDemolitionGripFourthPage()
            }
            "11" -> presenter.view.showErrorAndGoToServicesMenu()
            else -> {
                presenter.view.showGenericError()
            }
        }
    }
}
