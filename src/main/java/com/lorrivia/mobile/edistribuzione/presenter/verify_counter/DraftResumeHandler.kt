package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.response.GetDraftByIdResponse
import app.view2.VerifyCounterView

/**
 * DraftResumeHandler is a Function1 that handle the flow of VerifyCounterPresenter's draft retrieval request when the request is success
 *
 * @property presenter The VerifyCounterPresenter.
 * @property draftID The draft ID used for the request
 * @return A function that handles the success flow of the draft retrieval request
 * @see Function1
 * @see VerifyCounterView
 * @see Unit
 * @see GetDraftByIdResponse
 */
class DraftResumeHandler(
        private val presenter: VerifyCounterPresenter,
        private val draftID: String
): Function1<GetDraftByIdResponse, Unit> {
    override fun invoke(it: GetDraftByIdResponse) {
        // Both conditions are required: a "00" code and non-null data. Anything else is treated as
        // a generic failure and hides loading.
        if(it.errorCode == "00" && it.getDraftByIDData != null) {
            with(it.getDraftByIDData!!) {
                // Only a draft whose status is exactly "Bozza" is resumed. Any other status sends
                // the user back to the draft list.
                if(status == "Bozza") {
                    presenter.onNewRequestButtonPress()
                    // This runs after onNewRequestButtonPress, so the draft's date is written
                    // last, just before the view resumes the draft.
                    presenter.verifyCounterRequest.lastModifiedDate = lastModifiedDate
                    presenter.view.resumeDraft(draftID, this)
                } else {
                    presenter.view.showErrorAndGoToDraftList()
                }
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
