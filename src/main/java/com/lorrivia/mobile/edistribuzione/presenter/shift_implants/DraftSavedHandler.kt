/*
 * Handles a draft-save response: on success it records the draft's identity on the presenter's
 * shared request, then continues the flow for the pressed button.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.response.AddDraftResponse

class DraftSavedHandler(
    private val presenter: ShiftImplantsPresenter,
    private val buttonType: String
) : Function1<AddDraftResponse, Unit> {

    override fun invoke(it: AddDraftResponse) {
        if (it.errorCode == "00"){
            presenter.shiftImplantsRequest.draftID = it.draftID
            presenter.shiftImplantsRequest.lastModifiedDate = it.lastModifiedDate
            presenter.lastStep(buttonType)
        }
        else {
            // Any error code other than "00" ends loading with a generic error.
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
