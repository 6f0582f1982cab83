/*
 * Handles a save-draft reply. On "00" it stores the returned draft ID and date in the request and
 * continues with checkToRemove; otherwise it ends with an error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.response.AddDraftResponse

class SaveDraftResponseHandler(private val presenter: DemolitionGripPresenter, private val buttonType: String) :
    Function1<AddDraftResponse, Unit> {

    override fun invoke(it: AddDraftResponse) {
        if (it.errorCode.isNullOrEmpty()) {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
            return
        }
        if (it.errorCode == "00") {
            presenter.demolitionGripRequest.draftID = it.draftID
            presenter.demolitionGripRequest.lastModifiedDate = it.lastModifiedDate
            presenter.checkToRemove(buttonType)
        } else if (it.errorCode!! < "12" || it.errorDescription.isNullOrEmpty()) {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        } else {
            presenter.showPopupError(it.errorDescription!!)
        }
    }

}
