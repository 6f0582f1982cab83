/*
 * Handles the POD eligibility response for a button step. On status "00" it builds the request
 * address from the POD parts, then creates the draft or updates the existing one. Otherwise it
 * hides loading and shows the server's description or the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import app.response.PodEligibilityResponse

class PodDataResponseHandler(
        private val presenter: PowerIncreasePresenterImpl,
        private val buttonType: String
) : (PodEligibilityResponse) -> Unit {
    override fun invoke(response: PodEligibilityResponse) {
        if (response.statusCode == "00") {
            val podToponym = response.podToponym ?: ""
            val podStreet = response.podStreet ?: ""
            val podStreetNumber = response.podStreetNumber ?: ""
            val podDistrict = response.podDistrict ?: ""
            // Null parts become empty strings. ", " always precedes the district, so a null
            // podDistrict leaves the address ending in ", ".
            presenter.powerIncreaseRequest.address = "${DemolitionGripHelpers.joinWithSeparators(podToponym, ' ', podStreet, ' ', podStreetNumber)}, $podDistrict"
                // A null draftID and an empty draftID both mean no draft exists yet, so the !!
                // below is reached only with a non-null id.
                if (presenter.powerIncreaseRequest.draftID == null || presenter.powerIncreaseRequest.draftID == "") {
                    presenter.executeAddDraftRequest(buttonType)
                } else {
                    presenter.executeUpdateDraftRequest(presenter.powerIncreaseRequest.draftID!!, buttonType)
                }
        } else {
            val errorCode = response.errorCode
            // error codes are compared as strings
            when {
                // Lexicographic order means "12", "20" and "9" pass this check, while "11" and
                // "100" do not.
                !errorCode.isNullOrEmpty() && errorCode >= "12" -> {
                    presenter.view.hideLoading()
                    response.errorDescription?.takeIf { it.isNotEmpty() }?.let { message ->
                        presenter.view.showError(message)
                    } ?: run {
                        presenter.view.showGenericError()
                    }
                }
                else -> {
                    presenter.view.hideLoading()
                    presenter.view.showGenericError()
                }
            }
        }
    }
}
