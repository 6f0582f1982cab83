package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.response.AddDraftResponse

/**
 * SaveDraftResultHandler: gestisce il risultato della chiamata addDraft.
 *
 * @param presenter Presenter
 * @param buttonType Tipo di pulsante, passato a lastStep
 */

internal class SaveDraftResultHandler(
    private val presenter: NewConnectionPresenterImpl,
    private val buttonType: String
) : (AddDraftResponse) -> Unit {
    override fun invoke(addDraftResponse: AddDraftResponse) {
        // Only errorCode "00" counts as success; any other value, null included, hides loading and
        // shows the generic error.
        if (addDraftResponse.errorCode == "00") {
            // Draft ID and date are copied onto the request before lastStep runs.
            presenter.newConnectionRequest.draftID = addDraftResponse.draftID
            presenter.newConnectionRequest.lastModifiedDate = addDraftResponse.lastModifiedDate
            presenter.lastStep(buttonType)
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
