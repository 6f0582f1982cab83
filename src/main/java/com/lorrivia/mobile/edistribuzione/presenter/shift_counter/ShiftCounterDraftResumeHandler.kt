/*
 * Resumes a draft fetched by ID: only error code "00" with non-null data and status "Bozza" starts
 * a fresh request, copies the draft's lastModifiedDate onto it and passes the draft to the view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.response.GetDraftByIdResponse

class ShiftCounterDraftResumeHandler(private val presenter: ShiftCounterPresenter,
                                     private val draftID: String) :
        (GetDraftByIdResponse) -> Unit {
    override fun invoke(it: GetDraftByIdResponse) {
        val draftData = it.getDraftByIDData
        if (it.errorCode == "00" && draftData != null) {
            if (draftData.status == "Bozza") {

                presenter.onNewRequestButtonPress()
                presenter.shiftCounterRequest.lastModifiedDate = draftData.lastModifiedDate
                presenter.view.resumeDraft(draftID,draftData)
            } else {
                presenter.view.showErrorAndGoToDraftList()

            }
        } else {
            // Only this branch hides loading itself; the two branches above do not call
            // hideLoading.
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
