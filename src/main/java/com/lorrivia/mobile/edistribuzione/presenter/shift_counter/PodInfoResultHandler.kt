/*
 * Handles the POD eligibility response. Status "00" copies the voltage level, the CES status and a
 * composed address into the presenter's shared shiftCounterRequest, then adds a draft or updates
 * the existing one. Any other status hides loading and shows either the server's error text or the
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.response.PodEligibilityResponse

class PodInfoResultHandler(private val presenter: ShiftCounterPresenter, private val buttonType: String) : (PodEligibilityResponse) -> Unit {

    override fun invoke(podInfoResponse: PodEligibilityResponse) {
        when (podInfoResponse.statusCode) {
            "00" -> {
                presenter.shiftCounterRequest.voltageLevel = podInfoResponse.voltageLevel
                presenter.shiftCounterRequest.podStatusCes = podInfoResponse.podStatusCes
                // Null parts become empty strings and the separators stay, so a response with
                // every part null gives "  , ".
                presenter.shiftCounterRequest.address = buildString {
                    append(podInfoResponse.podToponym ?: "")
                    append(' ')
                    append(podInfoResponse.podStreet ?: "")
                    append(' ')
                    append(podInfoResponse.podStreetNumber ?: "")
                    append(", ")
                    append(podInfoResponse.podDistrict ?: "")
                }

                // A null or empty draftID selects executeAddDraftRequest, and any other value goes
                // to executeUpdateDraftRequest, each with the same buttonType.
                when (presenter.shiftCounterRequest.draftID) {
                    null, "" -> presenter.executeAddDraftRequest(buttonType)
                    else -> presenter.executeUpdateDraftRequest(presenter.shiftCounterRequest.draftID!!, buttonType)
                }
            } else -> {
                // errorCode is compared as a string, so "13" and also "2" pass the check while
                // "11" does not. Only then is a non-empty errorDescription shown, and every other
                // case ends in showGenericError.
                if (podInfoResponse.errorCode?.isNotEmpty() == true && podInfoResponse.errorCode!! >= "12") {
                    presenter.view.hideLoading()
                    if (!podInfoResponse.errorDescription.isNullOrEmpty()) {
                        presenter.view.showError(podInfoResponse.errorDescription!!)
                        return
                    }
                } else {
                    presenter.view.hideLoading()
                }
                presenter.view.showGenericError()
                }
            }
        }
    }
