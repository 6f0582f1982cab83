/*
 * Receives the POD eligibility result and, on status "00", builds the request's address and moves
 * on to saving the draft. It creates a new draft when there is no draft ID yet and updates the
 * existing draft otherwise, passing the button type along each time. Any other status hides
 * loading and shows an error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.response.PodEligibilityResponse

class AddressResponseHandler(private val presenter: PowerDecreaseSPIDPresenterImpl,
                             private val buttonType: String) : Function1<PodEligibilityResponse, Unit> {
    override fun invoke(invoke: PodEligibilityResponse) {
        if (invoke.statusCode == "00") {
            // Each null address part becomes empty text, so a reply with every part null yields "
            // , ".
            this.presenter.powerDecreaseSPIDRequest.address = "${invoke.podToponym
                ?: ""}${' '}${invoke.podStreet ?: ""}${' '}${invoke.podStreetNumber
                ?: ""}, ${invoke.podDistrict ?: ""}"
            when {
                this.presenter.powerDecreaseSPIDRequest.draftID.isNullOrEmpty() -> this.presenter.executeAddDraftRequest(this.buttonType)
                else -> this.presenter.executeUpdateDraftRequest(this.presenter.powerDecreaseSPIDRequest.draftID!!, this.buttonType)
            }
        } else {
            // The codes are compared as text, so "2" counts as at least "12" and "10" does not.
            // Only codes that pass this test may show the server's own description.
            if (!invoke.errorCode.isNullOrEmpty() && invoke.errorCode!! >= "12") {
                this.presenter.view.hideLoading()
                if (!invoke.errorDescription.isNullOrEmpty()) this.presenter.view.showError(invoke.errorDescription!!)
                else this.presenter.view.showGenericError()
            } else {
                this.presenter.view.hideLoading()
                this.presenter.view.showGenericError()
            }
        }
    }
}
