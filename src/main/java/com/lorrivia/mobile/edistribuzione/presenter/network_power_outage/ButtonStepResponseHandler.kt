/*
 * Reacts to an UpdateDraftResponse according to its errorCode. "00" stores the returned
 * lastModifiedDate on the shared request and then calls lastStep with the button type. "11" sends
 * the user back to the services menu. Any other code hides loading and shows an error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.response.UpdateDraftResponse

class ButtonStepResponseHandler(
    private val presenter: NetworkPowerOutagePresenterImpl,
    private  val buttonType: String
    ) : (UpdateDraftResponse) -> Unit {

    override fun invoke(response: UpdateDraftResponse) {

        // Codes that reach the else branch below hide loading in this handler.
        when (response.errorCode) {

            "00" -> {
                presenter.networkPowerOutageRequest.lastModifiedDate = response.lastModifiedDate
                presenter.lastStep(buttonType)
            }

            "11" -> {
                presenter.view.showErrorAndGoToServicesMenu()
            }

            else -> {
                // error codes are compared as strings
                if (response.errorCode != "" && response.errorCode != null
                    && response.errorCode!! >= "12"
                ) {
                    // For example, "13" and "5" both pass this check, since "5" sorts after "12",
                    // and they show errorDescription when it is non-empty; "05", an empty code or
                    // a null code falls to the plain generic error below.
                    presenter.view.hideLoading()
                    if (response.errorDescription != null && response.errorDescription != "") {
                        presenter.view.showNotCancelableError(response.errorDescription!!)
                    } else {
                        presenter.view.showGenericError()
                    }
                } else {
                    presenter.view.hideLoading()
                    presenter.view.showGenericError()
                }

            }
        }
    }
}
