/*
 * Handles the send-draft reply: code "00" stores a displayable send date in the shared request and
 * opens the fourth page, "11" leads the view to the services menu, and anything else shows the
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.response.SendDraftResponse

class SendDraftResponseHandler (
    private val presenter: VerifyTensionPresenter
) : (SendDraftResponse) -> Unit {
    override fun invoke(response: SendDraftResponse) {
        presenter.view.hideLoading()

        // A null data object yields a null code, which matches neither "00" nor "11" and so
        // reaches the generic error.
        response.sendDraftResponseData?.errorCode.let {
            if (it == "00") {
                // An empty or missing date is stored as "-"; otherwise each "T" is replaced by a
                // space so date and time read apart.
                if (response.sendDraftResponseData?.sendDate == "" || response.sendDraftResponseData?.sendDate == null) {
                    presenter.verifyTensionRequest.sendDate = "-"
                } else {
                    presenter.verifyTensionRequest.sendDate = response.sendDraftResponseData?.sendDate?.replace("T", " ")
                }
                presenter.view.showFourthPage()
            } else if (it == "11") {
                presenter.view.showErrorAndGoToServicesMenu()
            } else {
                presenter.view.showGenericError()
            }
        }
    }
}
