/*
 * Copies the lastModifiedDate of an update-draft response into the presenter's current request and
 * does nothing else: no loader is hidden and no error code is checked.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.response.UpdateDraftResponse

class LastModifiedUpdateHandler(
    private val presenter : DemolitionGripPresenter
) : (UpdateDraftResponse) -> Unit {
    override fun invoke(response: UpdateDraftResponse) {
        presenter.demolitionGripRequest.lastModifiedDate =
            response.lastModifiedDate
    }
}
