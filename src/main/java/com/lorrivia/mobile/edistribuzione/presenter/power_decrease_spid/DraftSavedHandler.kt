/*
 * Handles the add-draft reply. Code "00" stores the new draft ID and last modified date, then lets
 * the presenter's lastStep finish with the button type. Other codes show either the server
 * description in a popup or a generic error, and an empty or null code shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.response.AddDraftResponse

class DraftSavedHandler(
    private val presenter: PowerDecreaseSPIDPresenterImpl, private val buttonType: String
) : Function1<AddDraftResponse, Unit> {
    override fun invoke(it: AddDraftResponse) {
        if (!it.errorCode.isNullOrEmpty()) {
            when (it.errorCode) {
                "00" -> {
                    this.presenter.powerDecreaseSPIDRequest.draftID = it.draftID
                    this.presenter.powerDecreaseSPIDRequest.lastModifiedDate = it.lastModifiedDate
                    this.presenter.lastStep(this.buttonType)
                }
                else -> {
                    // This is a text comparison, so for example "9" passes as well. A passing code
                    // with a non-empty description goes to showPopupError, and this handler does
                    // not call hideLoading on that path.
                    if (it.errorCode!! >= "12" && !it.errorDescription.isNullOrEmpty())
                        this.presenter.showPopupError(it.errorDescription!!)
                    else {
                        this.presenter.view.hideLoading()
                        this.presenter.view.showGenericError()
                    }
                }
            }
        } else {
            this.presenter.view.hideLoading()
            this.presenter.view.showGenericError()
        }
    }
}
