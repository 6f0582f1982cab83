/*
 * Stores the Prodotta readings from a response in the presenter, with invalid entries removed, and
 * refreshes the meter info. It then requests the Immessa readings, so the two loads run one after
 * the other.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.model.Pod
import app.response.ReadingsProductionInputResponse
import com.lorrivia.mobile.edistribuzione.model.toParcelable

class ReadingsProdottaResponseHandler(
    private val presenter: MeasuresPresenter,
    private val pod: Pod
) : (ReadingsProductionInputResponse) -> Unit {

    override fun invoke(readingsResponseProdotta: ReadingsProductionInputResponse) {
        // Unlike the Immessa handler, this one never hides loading and leaves that to what follows
        // getReadingsImmessa.
        presenter.view.showTabButtons()

        // filter and sort readings
        presenter.readingsProdotta = readingsResponseProdotta.toParcelable()
            .filter { readingsResponseProdotta.podId?.contains("ITP") == true }
            .toMutableList()
            .apply { sort() }

        // filtro eventuali readings nulli/invalidi da Prodotta
        presenter.readingsProdotta = presenter.removeInvalidProductionInputReadings(presenter.readingsProdotta.toMutableList())

        // create and show info
        presenter.infoProdotta = presenter.createInfoProdotta(presenter.readingsProdotta)
        presenter.showMisuratoreInfo(false)
        presenter.getReadingsImmessa(pod, false)
    }
}
