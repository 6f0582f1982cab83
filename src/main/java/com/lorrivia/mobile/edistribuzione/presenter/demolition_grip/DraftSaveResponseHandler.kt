/*
 * Handles the POD lookup done before saving a draft. An error code or empty data shows an error.
 * Otherwise the first POD's address is stored on the presenter's demolitionGripRequest and the
 * draft is saved. An existing draftID leads to an update, and a missing or empty one leads to a
 * new draft; buttonType is passed through unchanged.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.response.CompilationHelpForPODDataResponse
import app.response.CompilationHelpForPodResponse

internal class DraftSaveResponseHandler(
    private val presenter: DemolitionGripPresenter,
    private val buttonType: String
) : (CompilationHelpForPodResponse) -> Unit {
    override fun invoke(response: CompilationHelpForPodResponse) {
        if (!response.errorCode.isNullOrEmpty() || response.data.isEmpty()) {

            // The code is compared as a string, lexicographically: "12" and "2" pass, while "05"
            // and "11" fall to the fixed message. The server description is shown only when it is
            // non-empty.
            if (!response.errorCode.isNullOrEmpty() && response.errorCode!! >= "12" && !response.errorDescription.isNullOrEmpty())  {
                presenter.view.hideLoading()
                presenter.view.showError(response.errorDescription!!)
            } else {
                presenter.view.hideLoading()
                presenter.view.showError("Il codice POD è inesistente o non cessato. Per avere ulteriori informazioni contattaci al Numero Verde 800.123.456 dal lunedì al venerdì dalle 9 alle 18 e il sabato dalle 9 alle 13.")
            }
        } else if (response.data.isNotEmpty()) {
            // Only the first element is used, and the cast throws ClassCastException if it has
            // another type.
            val data = response.data[0] as CompilationHelpForPODDataResponse
            // Address parts are joined as "toponym street number, district", for example "Via Roma
            // 5, Centro".
            presenter.demolitionGripRequest.address = "${data.podToponym} ${data.podStreet} ${data.podStreetNumber}, ${data.podDistrict}"
            if (presenter.demolitionGripRequest.draftID != null && presenter.demolitionGripRequest.draftID != "") {
                presenter.executeUpdateDraftRequest(
                            presenter.demolitionGripRequest.draftID!!,
                            buttonType
                        )
            } else {
                presenter.executeAddDraftRequest(buttonType)
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
