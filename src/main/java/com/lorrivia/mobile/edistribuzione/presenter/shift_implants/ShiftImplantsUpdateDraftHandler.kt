/*
 * Handles a draft update reply: on "00" the new lastModifiedDate is saved on the request before
 * lastStep continues with the pressed buttonType; "11" goes to the services menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.response.UpdateDraftResponse

class ShiftImplantsUpdateDraftHandler(private val presenter: ShiftImplantsPresenter,
                                      private val buttonType: String) : (UpdateDraftResponse) -> Unit {
    override fun invoke(it: UpdateDraftResponse) {
        when (it.errorCode) {
            "00" -> {
                presenter.shiftImplantsRequest.lastModifiedDate =
                        it.lastModifiedDate
                presenter.lastStep(buttonType)
            }
            "11" -> presenter.view.showErrorAndGoToServicesMenu()
            else -> {
                // Loading is hidden only on this path; on "00" it stays visible while lastStep
                // runs.
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
        }
    }
}
