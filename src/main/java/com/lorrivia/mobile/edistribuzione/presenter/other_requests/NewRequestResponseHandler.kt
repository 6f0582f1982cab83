package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.response.DeleteDraftResponse

/*
 * NewRequestResponseHandler.kt
 * Handle the response of the draft deletion that precedes a new request.
 */
internal class NewRequestResponseHandler(
    private val presenter: OtherRequestsPresenter
) : (DeleteDraftResponse) -> Unit {

    /**
     * ON RESPONSE
     * On success start a new request and reload the drafts.
     */
    override fun invoke(it:DeleteDraftResponse){
        presenter.view.hideLoading()
        when (it.errorCode) {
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
