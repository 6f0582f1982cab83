/*
 * Stores the Immessa readings from a response in the presenter, with invalid entries removed, and
 * refreshes the meter info built from them.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.response.ReadingsProductionInputResponse
import com.lorrivia.mobile.edistribuzione.model.toParcelable

class ReadingsImmessaResponseHandler(
    private val presenter: MeasuresPresenter
) : (ReadingsProductionInputResponse) -> Unit {

    override fun invoke(readingsResponseImmessa: ReadingsProductionInputResponse) {
        presenter.view.hideLoading()
        presenter.view.showTabButtons()
        // filter and sort readings
        presenter.readingsImmessa = readingsResponseImmessa.toParcelable()
            .filter { readingsResponseImmessa.podId?.contains("IT001E") == true }
            .toMutableList()
            .apply { sort() }

        // filtro eventuali readings nulli/invalidi da Immessa
        presenter.readingsImmessa = presenter.removeInvalidProductionInputReadings(presenter.readingsImmessa.toMutableList())

        // create and show info
        presenter.infoImmessa = presenter.createInfoImmessa(presenter.readingsImmessa)
        // This runs after infoImmessa is rebuilt, so the shown info reflects the filtered list.
        presenter.showMisuratoreInfo(false)
    }
}
