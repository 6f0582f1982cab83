/*
 * Handles the server's reply to a draft save. With error code "00" it stores the returned draft id
 * and last-modified date on the presenter's request, then moves to the last step using the button
 * type it was built with. Any other code hides loading and shows either the server's error
 * description or a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.response.AddDraftResponse

class DraftSaveResponseHandler(
    private val presenter: NetworkPowerOutagePresenterImpl,
    private val buttonType: String
) : (AddDraftResponse) -> Unit {

    override fun invoke(response: AddDraftResponse) {
        val errCode: String = response?.errorCode ?: ""
        when {
            errCode.isEmpty() -> {
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
            errCode == "00" -> {
                presenter.networkPowerOutageRequest.draftID = response?.draftID
                presenter.networkPowerOutageRequest.lastModifiedDate = response?.lastModifiedDate
                presenter.lastStep(buttonType)
            }
            // Strings are compared lexicographically, not as numbers: "05" falls to the else
            // branch, while "12", "2" and "99" reach this one.
            errCode >= "12" -> {
                presenter.view.hideLoading()
                val errDescription: String = response?.errorDescription ?: ""
                if (errDescription.isEmpty())
                    presenter.view.showGenericError()
                else
                    presenter.view.showNotCancelableError(errDescription)
            }
            else -> {
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
        }
    }
}
