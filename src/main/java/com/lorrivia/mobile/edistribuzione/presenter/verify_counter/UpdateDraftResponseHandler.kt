package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.response.UpdateDraftResponse
import app.view2.VerifyCounterView

/**
 * UpdateDraftResponseHandler is a Function1 that handle the flow of VerifyCounterPresenter's update draft request when the request is success
 *
 * @property presenter The VerifyCounterPresenter.
 * @property buttonType A string passed to lastStep
 * @return A function that handles the success flow of the update draft request
 * @see Function1
 * @see VerifyCounterView
 * @see Unit
 * @see UpdateDraftResponse
 */
class UpdateDraftResponseHandler(
        private val presenter: VerifyCounterPresenter,
        private val buttonType: String
): Function1<UpdateDraftResponse, Unit> {
    override fun invoke(it: UpdateDraftResponse) {
        // "00" stores the new date and moves on. "11" opens the services menu without hiding
        // loading here. Any other code hides loading and shows a generic error.
        when (it.errorCode) {
            "00" -> {
                // The date is stored before lastStep so it is already current when lastStep runs.
                presenter.verifyCounterRequest.lastModifiedDate = it.lastModifiedDate

                presenter.lastStep(buttonType)
            }
            "11" -> {
                presenter.view.showErrorAndGoToServicesMenu()
            }
            else -> {
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
        }
    }
}
