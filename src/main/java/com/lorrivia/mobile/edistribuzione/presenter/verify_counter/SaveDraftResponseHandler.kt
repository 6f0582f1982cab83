/*
 * Checks a POD eligibility response before saving a draft. With statusCode "00" it fills the
 * request's address and chains to an update or add draft call, passing buttonType through.
 * Otherwise it hides loading and shows the service's error text or a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.response.PodEligibilityResponse

class SaveDraftResponseHandler(
    private val presenter: VerifyCounterPresenter,
    private val buttonType: String
) : Function1<PodEligibilityResponse, Unit> {
    override fun invoke(it: PodEligibilityResponse) {
        if (it.statusCode == "00") {
            // Null parts become empty strings, so a response with no address fields gives "  , ".
            presenter.verifyCounterRequest.address =
                (it.podToponym ?: "") + ' ' +
                    (it.podStreet ?: "") + ' ' +
                    (it.podStreetNumber ?: "") + ", " +
                    (it.podDistrict ?: "")

            // check se serve update/add draft
            if (presenter.verifyCounterRequest.draftID != null && presenter.verifyCounterRequest.draftID != "")
            {
                // mando l'update
                presenter.executeUpdateDraftRequest(presenter.verifyCounterRequest.draftID!!, buttonType)
            }
            else{
                // mando l'add
                presenter.executeAddDraftRequest(buttonType)
            }

        }
        else if (!it.errorCode.isNullOrEmpty() && it.errorCode!! >= "12") {
            // This branch is reached when errorCode compares at or above "12" as a string. For
            // example, "13" and "2" qualify, but "100" does not.
            presenter.view.hideLoading()
            when (!it.errorDescription.isNullOrEmpty()) {
                true -> presenter.view.showError(it.errorDescription!!)
                else -> presenter.view.showGenericError()
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
