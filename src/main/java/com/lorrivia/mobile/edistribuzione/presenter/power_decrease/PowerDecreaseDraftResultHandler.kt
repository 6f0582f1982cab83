package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.response.AddDraftResponse

/**
 * Used to handle the result of the request that adds a power decrease draft.
 */
class PowerDecreaseDraftResultHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val buttonType: String
) : ((AddDraftResponse) -> Unit) {

    override fun invoke(addDraftResponse: AddDraftResponse) {
        // A null or empty error code goes straight to the generic error.
        if (!addDraftResponse.errorCode.isNullOrEmpty()) {
            if (addDraftResponse.errorCode == "00") {
                // The new draft ID and date are stored before checkToRemove runs for this button
                // type.
                presenter.powerDecreaseRequest.draftID = addDraftResponse.draftID
                presenter.powerDecreaseRequest.lastModifiedDate = addDraftResponse.lastModifiedDate
                presenter.checkToRemove(buttonType)
                return
            }
            // error codes from "12" on carry a description to show to the user
            if (addDraftResponse.errorCode!! >= "12") {
                // A qualifying code with no description falls back to the generic error.
                if (!addDraftResponse.errorDescription.isNullOrEmpty()) {
                    presenter.showPopupError(addDraftResponse.errorDescription!!)
                    return
                }
            }
        }
        presenter.view.hideLoading()
        presenter.view.showGenericError()
    }
}
