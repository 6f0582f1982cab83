/*
 * Success callback for a draft save. On error code "00" it copies the returned draft id and
 * last-modified date into the presenter's shiftCounterRequest and then calls lastStep with the
 * button type. Any other code hides loading and shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.response.AddDraftResponse

class SaveDraftSuccessHandler(
    private val presenter: ShiftCounterPresenter,
    private val buttonType: String
) : Function1<AddDraftResponse, Unit> {
    override fun invoke(addDraftResponse: AddDraftResponse) {
        if (addDraftResponse.errorCode.equals("00")) {
            // Both fields are written before lastStep runs, so that call sees the saved draft's
            // values.
            presenter.shiftCounterRequest.draftID = addDraftResponse.draftID
            presenter.shiftCounterRequest.lastModifiedDate = addDraftResponse.lastModifiedDate
            presenter.lastStep(buttonType)
        } else {
            presenter.getView().hideLoading()
            presenter.getView().showGenericError()
        }
    }

}
