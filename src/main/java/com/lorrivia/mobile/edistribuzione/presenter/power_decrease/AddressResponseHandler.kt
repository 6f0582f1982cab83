/*
 * On status "00" it writes the supply address into the presenter's shared request. It then adds a
 * new draft when draftID is null or empty, or updates the existing draft, passing buttonType
 * along. Any other status hides loading and shows an error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.response.PodEligibilityResponse

internal class AddressResponseHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val buttonType: String
): (PodEligibilityResponse) -> Unit{
    override fun invoke(it: PodEligibilityResponse) {
        if (it.statusCode == "00") {
            val podToponym = it.podToponym ?: ""
            val podStreet = it.podStreet ?: ""
            val podStreetNumber = it.podStreetNumber ?: ""
            val podDistrict = it.podDistrict ?: ""

            // Null parts become empty strings, so "Via", "Roma", "5", "Milano" gives "Via Roma 5,
            // Milano", while missing parts leave extra spaces.
            presenter.powerDecreaseRequest.address =
                "$podToponym $podStreet $podStreetNumber, $podDistrict"

            if (presenter.powerDecreaseRequest.draftID == null
                || presenter.powerDecreaseRequest.draftID == ""
            )
                presenter.executeAddDraftRequest(buttonType)

            else presenter.executeUpdateDraftRequest(presenter.powerDecreaseRequest.draftID!!, buttonType)
        } else {
            when {
                it.errorCode.isNullOrEmpty() -> presenter.view.hideLoading()
                // The codes are compared as strings, and when a description is present the method
                // returns here, skipping the generic error below.
                it.errorCode!! >= "12" -> {
                    presenter.view.hideLoading()
                    if (!it.errorDescription.isNullOrEmpty()) {
                        presenter.view.showError(it.errorDescription!!)
                        return
                    }
                }
                else -> presenter.view.hideLoading()
            }

            presenter.view.showGenericError()
        }
    }
}
