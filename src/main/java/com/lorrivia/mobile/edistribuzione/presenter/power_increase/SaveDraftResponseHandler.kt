/*
 * On an add-draft response with code "00", stores the new draftID and lastModifiedDate on the
 * shared request before lastStep(buttonType). A non-empty draftID then sends later saves in
 * PodDataResponseHandler through the update branch. Other codes hide loading and show the generic
 * error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.response.AddDraftResponse

class SaveDraftResponseHandler(private val presenter: PowerIncreasePresenterImpl, private val buttonType: String) : (AddDraftResponse) -> Unit {
    override fun invoke(response: AddDraftResponse) {
        if (response.errorCode == "00") {
            presenter.powerIncreaseRequest.draftID = response.draftID
            presenter.powerIncreaseRequest.lastModifiedDate = response.lastModifiedDate
            presenter.lastStep(buttonType)
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
