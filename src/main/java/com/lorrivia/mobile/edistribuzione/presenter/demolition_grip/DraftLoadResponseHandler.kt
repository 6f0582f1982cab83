/*
 * Decides what to do with a loaded draft. A code "00" with data either resumes the draft or sends
 * the user back to the draft list; anything else shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.response.GetDraftByIdResponse

class DraftLoadResponseHandler(
    private val presenter : DemolitionGripPresenter,
    private val draftID : String
) : (GetDraftByIdResponse) -> Unit {
    override fun invoke(response: GetDraftByIdResponse) {
        if (response.errorCode == "00" &&
            response.getDraftByIDData != null
        ) {
            // Only a status equal to "Bozza" is resumed; any other status shows the error and
            // returns to the list.
            if (response.getDraftByIDData!!.status == "Bozza") {
                presenter.onNewRequestButtonPress()
                presenter.view.resumeDraft(
                    draftID,
                    response.getDraftByIDData!!
                )
            } else {
                presenter.view.showErrorAndGoToDraftList()
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
