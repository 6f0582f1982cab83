/*
 * Handles the POD eligibility reply. On status "00" it writes the supply address into the shared
 * request, then updates the draft if a draft ID is set or adds a new one, passing the button type
 * along; other statuses end in a specific or generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import app.response.PodEligibilityResponse

class PodInfoResponseHandler (
    private val presenter: VerifyTensionPresenter,
    private val buttonType: String
) : (PodEligibilityResponse) -> Unit {
    override fun invoke(response: PodEligibilityResponse) {
        if(response.statusCode == "00"){

            // Missing address parts become empty strings, so the join and the ", " before the
            // district never see null.
            val podToponym = response.podToponym ?: ""
            val podStreet = response.podStreet ?: ""
            val podStreetNum = response.podStreetNumber ?: ""
            val podDistrict = response.podDistrict ?: ""
            presenter.verifyTensionRequest.address = DemolitionGripHelpers.joinWithSeparators(podToponym, ' ', podStreet, ' ', podStreetNum)
                .append(", ").append(podDistrict).toString()

            if(presenter.verifyTensionRequest.draftID != null && presenter.verifyTensionRequest.draftID != "")
                presenter.executeUpdateDraftRequest(presenter.verifyTensionRequest.draftID!!, buttonType)
            else {
                presenter.executeAddDraftRequest(buttonType)
            }
        }
        else{
            // Codes are compared as strings, so "15" passes the check while "05" does not; only a
            // non-empty description is shown, anything else falls through to the generic error.
            val errorCode = response.errorCode
            // error codes from "12" upward may come with a message to show
            if(!errorCode.isNullOrEmpty() && errorCode >= "12") {
                presenter.view.hideLoading()

                response.errorDescription?.let {msg->
                    if(msg.isNotEmpty()){
                        presenter.view.showError(msg)
                        return
                    }
                }
            } else {
                presenter.view.hideLoading()
            }
            presenter.view.showGenericError()
        }
    }
}
