/*
 * Acts on a loaded draft. A non-"00" code or missing data shows a generic error. A draft in status
 * "Bozza" resets the presenter for a new request, restores the draft's last modified date and
 * hands the data to the view to resume. Any other status sends the user back to the draft list.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.response.GetDraftByIdResponse

class DraftLoadedHandler(
    private val presenter: PowerDecreaseSPIDPresenterImpl,
    private val draftID: String
) : Function1<GetDraftByIdResponse, Unit> {
    override fun invoke(it: GetDraftByIdResponse) {
        val data = it.getDraftByIDData
        when {
            // Only this branch hides the loading indicator.
            it.errorCode != "00" || data == null -> {
                this.presenter.view.hideLoading()
                this.presenter.view.showGenericError()
            }
            data.status == "Bozza" -> {
                this.presenter.onNewRequestButtonPress()
                this.presenter.powerDecreaseSPIDRequest.lastModifiedDate = data.lastModifiedDate
                this.presenter.view.resumeDraft(this.draftID, data)
            }
            else -> this.presenter.view.showErrorAndGoToDraftList()
        }
    }
}
