/*
 * Handles the delete-draft reply for shift implants: loading is hidden, then "00" or no code
 * starts a new request and refetches drafts, "11" goes to the draft list, and others show a
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.response.DeleteDraftResponse

class ShiftImplantsNewRequestHandler(private val presenter: ShiftImplantsPresenter) :
        (DeleteDraftResponse) -> Unit {
    override fun invoke(it: DeleteDraftResponse) {
        presenter.view.hideLoading()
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
