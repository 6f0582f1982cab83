/*
 * Handles a delete-draft response and always hides loading first. A "00" or null code starts a new
 * request and reloads drafts, "11" returns to the draft list, and any other code shows a generic
 * error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.response.DeleteDraftResponse

class CollectiveConnectionResponseHandler(private val presenter: CollectiveConnectionPresenterImpl) :
    (DeleteDraftResponse) -> Unit {
    override fun invoke(response: DeleteDraftResponse) {
        presenter.view.hideLoading()
        when (response.errorCode) {
            "00", null -> {
                presenter.onNewRequestButtonPress()
                presenter.getDrafts()
            }
            "11" -> presenter.view.showErrorAndGoToDraftList()
            else -> presenter.view.showGenericError()
        }
    }

}
