package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.response.DeleteDraftResponse

/**
 * Response handler for a draft request.
 * On success (or when no error code is given) it starts a new request and reloads the drafts.
 */
class NewRequestResponseHandler(
    private val presenter: NetworkPowerOutagePresenterImpl
) : (DeleteDraftResponse) -> Unit {
    override fun invoke(response: DeleteDraftResponse) {
        presenter.view.hideLoading()
        // A null error code is handled like "00": start a new request and reload drafts. "11"
        // returns to the draft list; any other code shows a generic error.
        when (response.errorCode) {
            "00", null -> {
                presenter.onNewRequestButtonPress()
                presenter.getDrafts()
            }
            "11" -> {
                presenter.view.showErrorAndGoToDraftList()
            }
            else -> {
                presenter.view.showGenericError()
            }
        }
    }
}
