/*
 * Readings success callback: gives pod and the response to getPodWithEnergies and shows the POD it
 * returns.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import app.model.Pod
import app.response.ReadingsResponse

class ReadingsResultHandler(private val presenter: PodPresenter, private val pod: Pod): Function1<ReadingsResponse, Unit> {
    override fun invoke(readingsResponse: ReadingsResponse) {
        presenter.view.showReadings(presenter.getPodWithEnergies(pod, readingsResponse))
    }
}
