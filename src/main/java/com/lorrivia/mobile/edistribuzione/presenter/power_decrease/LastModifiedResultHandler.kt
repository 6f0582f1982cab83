/*
 * Handles the update draft reply: code "00" stores lastModifiedDate on the shared request and
 * calls checkToRemove with the same buttonType, "11" returns to the services menu, and other codes
 * show an error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.response.UpdateDraftResponse

internal class LastModifiedResultHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val buttonType: String
): (UpdateDraftResponse) -> Unit{
    override fun invoke(it: UpdateDraftResponse) {
        if (it.errorCode.isNullOrEmpty())
            presenter.view.showGenericError()

        else {
            when {
                it.errorCode == "00" -> {
                    presenter.powerDecreaseRequest.lastModifiedDate = it.lastModifiedDate
                    presenter.checkToRemove(buttonType)
                }
                it.errorCode!! == "11" -> presenter.view.showErrorAndGoToServicesMenu()
                // Codes at or above "12" are compared as strings, and without a description they
                // fall through to the generic error.
                it.errorCode!! >= "12" && !it.errorDescription.isNullOrEmpty() -> presenter.showPopupError(it.errorDescription!!)
                else -> presenter.view.showGenericError()
            }
        }
    }
}
