/*
 * Handles the add-draft reply: on error code "00" it copies the new draft ID and last-modified
 * date into the presenter's shared request and continues through lastStep with the button type,
 * otherwise it hides loading and shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.response.AddDraftResponse

class AddDraftResponseHandler (
    private val presenter: VerifyTensionPresenter,
    private val buttonType: String?
) : (AddDraftResponse) -> Unit {
    override fun invoke(response: AddDraftResponse) {
        if(response.errorCode == "00"){
            presenter.verifyTensionRequest.apply {
                draftID = response.draftID
                lastModifiedDate = response.lastModifiedDate
            }
            presenter.lastStep(buttonType)
        }else{
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
