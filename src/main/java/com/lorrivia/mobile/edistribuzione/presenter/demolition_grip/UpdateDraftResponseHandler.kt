/*
 * Handles an update-draft reply. "00" saves the new lastModifiedDate and moves on to
 * checkToRemove, "11" sends the user to the services menu, and other codes end with an error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.response.UpdateDraftResponse

class UpdateDraftResponseHandler(
    private val presenter: DemolitionGripPresenter,
    private val buttonType: String
) :
    Function1<UpdateDraftResponse, Unit> {

    override fun invoke(it: UpdateDraftResponse) {
        if (it.errorCode.isNullOrEmpty()) {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
            return
        } else if (it.errorCode == "00") {
            presenter.demolitionGripRequest.lastModifiedDate = it.lastModifiedDate
            presenter.checkToRemove(buttonType)
        } else if (it.errorCode == "11") {
            presenter.view.showErrorAndGoToServicesMenu()
            return
        } else if (it.errorCode!! < "12" || it.errorDescription.isNullOrEmpty()) {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
            return
        } else {
            presenter.showPopupError(it.errorDescription!!)
        }
    }

}
