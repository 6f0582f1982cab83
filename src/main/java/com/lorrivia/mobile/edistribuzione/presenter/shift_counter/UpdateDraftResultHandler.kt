/*
 * Handles the update-draft response. Code "00" saves the returned lastModifiedDate into the shared
 * shiftCounterRequest and passes buttonType to presenter.lastStep. Code "11" shows the error
 * leading to the services menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.response.UpdateDraftResponse

class UpdateDraftResultHandler(private val presenter: ShiftCounterPresenter, private val buttonType: String) : (UpdateDraftResponse) -> Unit {

    override fun invoke(updateDraftResponse: UpdateDraftResponse) {

        // Only the fallback branch calls hideLoading, and the "00" and "11" branches do not call
        // it themselves.
        when (updateDraftResponse.errorCode) {
            "00" -> {
                presenter.shiftCounterRequest.lastModifiedDate = updateDraftResponse.lastModifiedDate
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
