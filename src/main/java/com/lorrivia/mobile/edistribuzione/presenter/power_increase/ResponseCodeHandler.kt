/*
 * Handles a delete-draft response by hiding the loader and then branching on its error code.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.response.DeleteDraftResponse

class ResponseCodeHandler(private val presenter: PowerIncreasePresenterImpl): (DeleteDraftResponse) -> Unit {
    override fun invoke(dataResponse: DeleteDraftResponse) {
        presenter.view.hideLoading()
        when (dataResponse.errorCode) {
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
