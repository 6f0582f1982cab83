/*
 * Resumes a saved draft from a get-by-id reply: only errorCode "00" with data present is
 * processed, and only a draft whose status is "Bozza" is resumed; any other status goes back to
 * the draft list.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.response.GetDraftByIdData
import app.response.GetDraftByIdResponse

class DraftByIdResponseHandler(private val presenter: ShiftImplantsPresenter,
                               private val draftID: String) : (GetDraftByIdResponse) -> Unit {
    override fun invoke(it: GetDraftByIdResponse) {
        if (it.errorCode == "00" && it.getDraftByIDData != null) {
            val draftData: GetDraftByIdData = it.getDraftByIDData!!
            if (draftData.status == "Bozza") {
                // The date is written after onNewRequestButtonPress, so it applies to whatever
                // shiftImplantsRequest holds once that call returns.
                presenter.onNewRequestButtonPress()
                val request = presenter.shiftImplantsRequest
                request.lastModifiedDate = it.getDraftByIDData!!.lastModifiedDate
                presenter.view.resumeDraft(draftID, it.getDraftByIDData!!)
            } else {
                presenter.view.showErrorAndGoToDraftList()
            }
        } else {
            // Only this branch calls hideLoading; the other two paths do not call it here.
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
