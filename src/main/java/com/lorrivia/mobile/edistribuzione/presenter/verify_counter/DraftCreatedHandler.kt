package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.response.AddDraftResponse
import app.view2.VerifyCounterView

/**
 * DraftCreatedHandler is a Function1 that handle the flow of VerifyCounterPresenter's add draft request when the request is success
 *
 * @property presenter The VerifyCounterPresenter.
 * @property buttonType A string passed to lastStep
 * @return A function that handles the success flow of the add draft request
 * @see Function1
 * @see VerifyCounterView
 * @see Unit
 * @see AddDraftResponse
 */
class DraftCreatedHandler(
        private val presenter: VerifyCounterPresenter,
        private val buttonType: String
): Function1<AddDraftResponse, Unit> {
    override fun invoke(it: AddDraftResponse) {
        // Only "00" counts as success.
        if (it.errorCode == "00") {
            // The draft id and date are stored before lastStep so they are already set when it
            // runs.
            presenter.verifyCounterRequest.draftID = it.draftID
            presenter.verifyCounterRequest.lastModifiedDate = it.lastModifiedDate
            // Loading is not hidden on this path. It is hidden only on the failure branch.
            presenter.lastStep(buttonType)
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
