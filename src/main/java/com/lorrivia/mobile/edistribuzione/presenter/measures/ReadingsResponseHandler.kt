/*
 * Stores a successful readings response in the presenter and shows the meter info, after hiding
 * the loading indicator and reattaching the date selection.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.response.ReadingsResponse
import com.lorrivia.mobile.edistribuzione.model.toParcelable

internal class ReadingsResponseHandler(
    private val presenter: MeasuresPresenter
) : Function1<ReadingsResponse, Unit> {

    override fun invoke(readingsResponse: ReadingsResponse) {
        presenter.view.hideLoading()
        presenter.view.attachReadingsDatesSelection(
            presenter.startDate, presenter.endDate, presenter.selectedPod.meteringPointType
        )
        // The readings are sorted, then invalid ones are removed, before createInfoPrelevata runs,
        // because the info is built from the filtered list.
        presenter.readingsPrelevata =
            readingsResponse.toParcelable().apply { sort() }
        presenter.readingsPrelevata = presenter.removeInvalidPrelevataReadings(presenter.readingsPrelevata.toMutableList())
        presenter.infoPrelevata = presenter.createInfoPrelevata(presenter.readingsPrelevata)
        presenter.showMisuratoreInfo(false)
    }
}
