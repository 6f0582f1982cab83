/*
 * Handles the reply to a draft update started by a button. On "00" it stores the server's
 * lastModifiedDate on the shared request and passes buttonType to checkToRemove. On "11" it goes
 * to the services menu. Higher codes that carry a description show it through
 * showNotCancelableError. Every other case, including a null or empty code, falls through to the
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.response.UpdateDraftResponse

internal class DraftModifiedResponseHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
    private val buttonType: String,
) : (UpdateDraftResponse) -> Unit {
    override fun invoke(response: UpdateDraftResponse) {
        val errorCode = response.errorCode
        if (!errorCode.isNullOrEmpty()) {
            if (errorCode == "00") {
                presenter.collectiveConnectionRequest.lastModifiedDate = response.lastModifiedDate
                presenter.checkToRemove(buttonType)
                return
            }
            if (errorCode == "11") {
                presenter.view.showErrorAndGoToServicesMenu()
                return
            }
            // Codes from "12" on may carry a description to show to the user
            if (errorCode >= "12") {
                presenter.view.hideLoading()
                val errorDescription = response.errorDescription
                if (!errorDescription.isNullOrEmpty()) {
                    presenter.view.showNotCancelableError(errorDescription)
                    return
                }
            }
        }
        presenter.view.showGenericError()
    }
}
