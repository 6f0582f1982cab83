/*
 * Success callback for draft creation. On errorCode "00" it stores the new draftID and
 * lastModifiedDate in the presenter's request and continues with lastStep for the same button;
 * otherwise it hides loading and shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.response.AddDraftResponse

class SaveDraftResponse(
    private val presenter: DemolitionGripSPIDPresenter,
    private val buttonType: String
) : (AddDraftResponse) -> Unit {
    override operator fun invoke(addDraftResponse: AddDraftResponse) {

        if (addDraftResponse.errorCode == "00") {
            // Stored before lastStep runs, so a later update or send uses this draft's ID and
            // date.
            presenter.demolitionGripSPIDRequest.draftID = addDraftResponse.draftID
            presenter.demolitionGripSPIDRequest.lastModifiedDate = addDraftResponse.lastModifiedDate
            presenter.lastStep(buttonType)
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
