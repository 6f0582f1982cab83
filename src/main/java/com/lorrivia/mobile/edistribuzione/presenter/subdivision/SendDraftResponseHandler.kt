package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.response.SendDraftResponse

/**
 * Handles the API response for the "send-draft" operation, advancing the flow to the
 * third page or navigating to the services menu depending on the result code.
 */
internal class SendDraftResponseHandler(
    private val presenter: SubdivisionPresenter
) : (SendDraftResponse) -> Unit {

    override fun invoke(it: SendDraftResponse) {
        // Loading is hidden first, so every branch below runs with it already dismissed.
        presenter.view.hideLoading()
        // Null data or a null errorCode matches no branch and ends in the generic error.
        when(it.sendDraftResponseData?.errorCode) {
            "00" -> {
                // Success: store the send date returned by the backend in the local request model.
                val sendDate = it.sendDraftResponseData?.sendDate
                // Empty and null both get the "-" placeholder. replace changes every "T", so
                // "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm:ss".
                if (sendDate != "" && sendDate != null) {
                    // Replace the ISO "T" separator with a space for a human-readable format.
                    presenter.subdivisionRequest.sendDate = sendDate.replace("T", " ")
                } else {
                    // Date not provided: show a placeholder rather than an empty field.
                    presenter.subdivisionRequest.sendDate = "-"
                }
                presenter.view.showThirdPage()
            }
            "11" -> {
                presenter.view.showErrorAndGoToServicesMenu()
            }
            else -> {
                // Any other code: show a generic error without navigating away.
                presenter.view.showGenericError()
            }
        }
    }
}
