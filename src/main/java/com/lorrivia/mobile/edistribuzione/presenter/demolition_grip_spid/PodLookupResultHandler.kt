/*
 * Checks a POD lookup response before a draft is saved. An error code or empty data shows an error
 * message and stops. Otherwise the first match's address is written into the presenter's request.
 * Then a new draft is added, or the existing draft is updated, with buttonType passed along.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.response.CompilationHelpForPodResponse

/**
 * [PodLookupResultHandler]
 *
 * Lambda: processa la risposta POD lookup, popola l’indirizzo nel request,
 * chiama `executeAddDraftRequest` oppure `executeUpdateDraftRequest`
 * in base a `demolitionGripSPIDRequest.draftID`, oppure mostra un errore.
 */
internal class PodLookupResultHandler(
    private val presenter: DemolitionGripSPIDPresenter,
    private val buttonType: String
) : (CompilationHelpForPodResponse) -> Unit {

    override fun invoke(res: CompilationHelpForPodResponse) {
        if (!res.errorCode.isNullOrEmpty() || res.data.isEmpty()) {
            // The codes are compared as strings, character by character. So "05" or "11" sort
            // below "12" and get the fixed message. The server's own description is shown only for
            // codes from "12" upward, and only when that description is present. An absent code
            // with empty data also gets the fixed message.
            if (res.errorCode.isNullOrEmpty() || res.errorCode!! < "12" || res.errorDescription.isNullOrEmpty()) {
                presenter.view.hideLoading()
                presenter.view.showError(
                    "Il codice POD è inesistente o non cessato. Per avere ulteriori informazioni contattaci al Numero Verde 803.500 dal lunedì al venerdì dalle 9 alle 18 e il sabato dalle 9 alle 13."
                )

            } else {
                presenter.view.hideLoading()
                presenter.view.showError(res.errorDescription!!)

            }

            return
        }

        if (res.data.isNotEmpty()) {
            // Only data[0] is used. For example, toponym "Via", street "Roma", number "5" and
            // district "Centro" give "Via Roma 5, Centro".
            presenter.demolitionGripSPIDRequest.address = StringBuilder()
                .append(res.data[0].podToponym)
                .append(' ')
                .append(res.data[0].podStreet)
                .append(' ')
                .append(res.data[0].podStreetNumber)
                .append(", ")
                .append(res.data[0].podDistrict)
                .toString()

            // A null or empty draftID leads to an add, and any other value to an update of that
            // draft.
            if (presenter.demolitionGripSPIDRequest.draftID.isNullOrEmpty()) {
                presenter.executeAddDraftRequest(buttonType)
            } else {
                presenter.executeUpdateDraftRequest(presenter.demolitionGripSPIDRequest.draftID!!, buttonType)
            }

            return
        }

        presenter.view.hideLoading()
        presenter.view.showGenericError()
    }
}
