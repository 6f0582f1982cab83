package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.response.SendDraftResponse
import app.view2.VerifyCounterView

/**
 * SendDraftResponseHandler is a Function1 that handle the flow of VerifyCounterPresenter's send draft request when the request is success
 *
 * @property presenter The VerifyCounterPresenter.
 * @return A function that handles the success flow of the send draft request
 * @see Function1
 * @see VerifyCounterView
 * @see Unit
 * @see SendDraftResponse
 */
class SendDraftResponseHandler(
        private val presenter: VerifyCounterPresenter
): Function1<SendDraftResponse, Unit> {
    override fun invoke(it: SendDraftResponse) {
        presenter.view.hideLoading()
        // If the response data is null, the code is null and falls to the generic error branch.
        when(it.sendDraftResponseData?.errorCode) {
            "00" -> {
                // An empty or missing send date is stored as "-". Otherwise "T" becomes a space,
                // so "<date>T<time>" turns into "<date> <time>".
                if(it.sendDraftResponseData?.sendDate == "" || it.sendDraftResponseData?.sendDate == null) {
                    presenter.verifyCounterRequest.sendDate = "-"
                } else {
                    presenter.verifyCounterRequest.sendDate = it.sendDraftResponseData?.sendDate?.replace("T", " ")
                }
                presenter.view.showFourthPage()
            }
            "11" -> presenter.view.showErrorAndGoToServicesMenu()
            else -> presenter.view.showGenericError()
        }
    }
}
