package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.Pod
import app.response.ReadingsResponse

/**
 * Callback that fills the selected POD with the energies of the loaded readings
 */
class PodReadingsUpdater(
    private val presenter: HomeReadingsPresenter,
    private val selectedPod: Pod
) : (ReadingsResponse) -> Unit {

    /**
     * Fills the captured pod in place from the readings, then passes that same object to
     * updatePODReadings.
     */
    override fun invoke(it: ReadingsResponse) {
        presenter.updatePODReadings(presenter.getPodWithEnergies(selectedPod, it))
    }

}
