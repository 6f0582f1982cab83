/*
 * Reacts to a draft deletion triggered by starting a new request.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.response.DeleteDraftResponse

class NewRequestResponseHandler(
    private val presenter: PowerDecreaseSPIDPresenterImpl,
) : (DeleteDraftResponse) -> Unit {
    override fun invoke(it: DeleteDraftResponse) {
        presenter.view.hideLoading()
        // Success ("00" or null) starts a new request and reloads drafts. Code "11" returns to the
        // draft list. Any other code shows a generic error.
        when (it.errorCode) {
            "00", null -> {
                presenter.onNewRequestButtonPress()
                presenter.getDrafts()
            }
            "11" -> presenter.view.showErrorAndGoToDraftList()
            else -> presenter.view.showGenericError()
        }
    }
}
