package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.response.UpdateDraftResponse

/**
 * DraftStepResponseHandler: gestisce la risposta proveniente dalla chiamata updateDraft.
 *
 * @param presenter Presenter
 * @param buttonType Tipo di pulsante, passato a lastStep
 */

internal class DraftStepResponseHandler(
    private val presenter: NewConnectionPresenterImpl,
    private val buttonType: String
) : (UpdateDraftResponse) -> Unit {
    override fun invoke(updateDraftResponse: UpdateDraftResponse) {
        // "00" stores the new modified date, then lastStep continues with buttonType; "11" leaves
        // for the services menu.
        when (updateDraftResponse.errorCode) {
            "00" -> {
                presenter.newConnectionRequest.lastModifiedDate =
                    updateDraftResponse.lastModifiedDate
                presenter.lastStep(buttonType)
            }
            "11" -> presenter.view.showErrorAndGoToServicesMenu()
            else -> {
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
        }
    }
}
