/*
 * Handles the update-draft reply. Code "00" stores the new last modified date and continues
 * through lastStep with the button type, and "11" returns to the services menu. Other codes show
 * the server description in a popup or a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.response.UpdateDraftResponse

class ServiceErrorHandler(
    private val presenter: PowerDecreaseSPIDPresenterImpl,
    private val buttonType: String
) : Function1<UpdateDraftResponse, Unit> {
    override fun invoke(it: UpdateDraftResponse) {
        if (!it.errorCode.isNullOrEmpty()) {
            when (it.errorCode) {
                "00" -> {
                    this.presenter.powerDecreaseSPIDRequest.lastModifiedDate = it.lastModifiedDate
                    this.presenter.lastStep(this.buttonType)
                }
                "11" -> this.presenter.view.showErrorAndGoToServicesMenu()
                else -> {
                    // This is a string comparison, so "9" passes the "12" test while "10" fails
                    // it.
                    if (it.errorCode!! >= "12" && !it.errorDescription.isNullOrEmpty())
                        this.presenter.showPopupError(it.errorDescription!!)
                    else this.presenter.view.showGenericError()
                }
            }
        } else this.presenter.view.showGenericError()
    }
}
