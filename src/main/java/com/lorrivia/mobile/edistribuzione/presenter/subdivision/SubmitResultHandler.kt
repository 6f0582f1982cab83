/*
 * Handles the reply to a draft deletion by hiding loading and then branching on its error code.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.response.DeleteDraftResponse

class SubmitResultHandler(
        private val presenter: SubdivisionPresenter
) : ((DeleteDraftResponse) -> Unit) {

    override fun invoke(response: DeleteDraftResponse) {
        presenter.view.hideLoading()

        // A null code is treated like "00", resetting the flow and reloading the drafts, "11"
        // returns to the draft list with an error, and any other code shows a generic error.
        when (response.errorCode) {
            "00", null -> {
                presenter.onNewRequestButtonPress()
                presenter.getDrafts()
            }
            "11" -> presenter.view.showErrorAndGoToDraftList()
            else -> {
                presenter.view.showGenericError()
            }
        }
    }
}
