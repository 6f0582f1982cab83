/*
 * Handles a sendDraft response by reading the code from sendDraftResponseData. A null data object
 * therefore falls to the generic error branch.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.response.SendDraftResponse

/**
 * SendDraftResponseHandler: gestisce la risposta proveniente dalla chiamata sendDraft.
 *
 * @param presenter Presenter
 */

internal class SendDraftResponseHandler(
    private val presenter: NewConnectionPresenterImpl
) : (SendDraftResponse) -> Unit {
    override fun invoke(sendDraftResponse: SendDraftResponse) {
        presenter.view.hideLoading()
        when (sendDraftResponse.sendDraftResponseData?.errorCode) {
            "00" -> {
                val sendDate = sendDraftResponse.sendDraftResponseData?.sendDate
                // An empty or missing sendDate is stored as "-". Otherwise each "T" becomes a
                // space, so the date and time print separated by a space.
                if (sendDate == "" || sendDate == null) {
                    presenter.newConnectionRequest.sendDate = "-"
                } else
                    presenter.newConnectionRequest.sendDate = sendDate.replace("T", " ")
                // The fourth page opens only after sendDate has been stored on
                // newConnectionRequest.
                presenter.view.showFourthPage()
            }
            "11" -> presenter.view.showErrorAndGoToServicesMenu()
            else -> presenter.view.showGenericError()
        }
    }
}
