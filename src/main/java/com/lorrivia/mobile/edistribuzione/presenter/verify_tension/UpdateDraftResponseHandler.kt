/*
 * Handles the update-draft reply: "00" stores the new last-modified date in the shared request and
 * continues with lastStep, "11" sends the view to the services menu, and other codes hide loading
 * and show the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.response.UpdateDraftResponse

class UpdateDraftResponseHandler (
    private val presenter: VerifyTensionPresenter,
    private val buttonType: String?
) : (UpdateDraftResponse) -> Unit {
    override fun invoke(response: UpdateDraftResponse) {
        response.errorCode.let {
            if (it == "00") {
                presenter.verifyTensionRequest.lastModifiedDate = response.lastModifiedDate
                presenter.lastStep(buttonType)
            } else if (it == "11") {
                presenter.view.showErrorAndGoToServicesMenu()
            } else {
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
        }
    }
}
