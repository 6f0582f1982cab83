/*
 * Handles the reply to a draft deletion: it hides the loader, then resets the form and reloads the
 * drafts, or routes by error code to the draft list or a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.response.DeleteDraftResponse

class DraftResponseHandler(
    private val presenter: VerifyTensionPresenter
) : Function1<DeleteDraftResponse, Unit> {

    override fun invoke(response: DeleteDraftResponse) {

        presenter.view.hideLoading()

        // A null error code counts as success, the same as "00".
        if (response.errorCode == "00" || response.errorCode == null) {
            // Reset the view and get the new drafts
            presenter.onNewRequestButtonPress()
            presenter.getDrafts()

        } else if (response.errorCode == "11") {
            presenter.view.showErrorAndGoToDraftList()
        } else {
            presenter.view.showGenericError()
        }
    }
}
