/*
 * Handles the create-request response. The loader is hidden first, then the error code picks one
 * of three outcomes.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.response.DeleteDraftResponse

class CreateRequestResponseHandler(
    private val presenter : DemolitionGripPresenter
) : (DeleteDraftResponse) -> Unit {
    override fun invoke(response: DeleteDraftResponse) {
        presenter.view.hideLoading()
        // a missing error code is handled as a success
        if (response.errorCode == "00" ||
            response.errorCode == null
        ) {
            // On success the presenter runs its new-request action first and then reloads the
            // drafts.
            presenter.onNewRequestButtonPress()
            presenter.getDrafts()
        } else if (response.errorCode == "11") {
            presenter.view.showErrorAndGoToDraftList()
        } else {
            presenter.view.showGenericError()
        }
    }
}
