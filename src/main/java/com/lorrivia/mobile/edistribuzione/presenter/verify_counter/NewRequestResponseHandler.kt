/*
 * Handles the delete-draft response for a new request. Loading is hidden first on every outcome,
 * and the error code then chooses between starting over, returning to the drafts or a generic
 * error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.response.DeleteDraftResponse

class NewRequestResponseHandler(
    private val presenter: VerifyCounterPresenter
) : Function1<DeleteDraftResponse, Unit> {
    override fun invoke(it: DeleteDraftResponse) {
        presenter.view.hideLoading()
        when (it.errorCode) {
            "00", null -> {
                // The new-request state is set up before getDrafts reloads the list.
                presenter.onNewRequestButtonPress()
                presenter.getDrafts()
            }
            "11" -> // deve ritornare su bozze
                presenter.view.showErrorAndGoToDraftList()
            else -> presenter.view.showGenericError()
        }
    }
}
