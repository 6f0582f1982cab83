/*
 * Hides the POD readings loading state, then shows the generic error on the presenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class HideLoadingAndShowError(private val presenter: HomePresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.view.hideLoadingPodReadings()
        presenter.view.showGenericError()
    }
}
