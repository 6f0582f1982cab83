/*
 * Reacts to a draft response after hiding the loading indicator. Success starts a new request and
 * reloads the drafts, code "11" sends the user back to the draft list, and anything else shows the
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.response.DeleteDraftResponse

/**
 * Handler for the draft response: reloads the drafts on success, shows an error otherwise
 */
class DraftCreateResultHandler(
    private val presenter: PowerDecreasePresenterImpl
) : (DeleteDraftResponse) -> Unit {
    override fun invoke(deleteDraftResponse: DeleteDraftResponse) {
        presenter.view.hideLoading()
        when {
            // A null errorCode counts as success just like "00"; onNewRequestButtonPress runs
            // before getDrafts.
            deleteDraftResponse.errorCode == "00" ||
                    deleteDraftResponse.errorCode == null -> {
                presenter.onNewRequestButtonPress()
                presenter.getDrafts()
            }
            deleteDraftResponse.errorCode == "11" -> {
                presenter.view.showErrorAndGoToDraftList()
            }
            else -> {
                presenter.view.showGenericError()
            }
        }
    }
}
