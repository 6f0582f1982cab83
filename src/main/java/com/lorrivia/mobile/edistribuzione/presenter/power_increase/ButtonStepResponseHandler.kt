/*
 * Reacts to an update-draft response for a button step. Code "00" stores the returned
 * lastModifiedDate on the shared powerIncreaseRequest and then calls lastStep(buttonType). Code
 * "11" goes to the services menu, and any other code, including null, hides loading and shows the
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.response.UpdateDraftResponse

class ButtonStepResponseHandler(private val presenter: PowerIncreasePresenterImpl, private val buttonType: String) : (UpdateDraftResponse) -> Unit {
    override fun invoke(response: UpdateDraftResponse) {
        when (response.errorCode) {
            "00" -> {
                presenter.powerIncreaseRequest.lastModifiedDate = response.lastModifiedDate
                presenter.lastStep(buttonType)
            }
            "11" -> {
                presenter.view.showErrorAndGoToServicesMenu()
            }
            else -> {
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
        }
    }
}
