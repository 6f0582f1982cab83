/*
 * Stops the POD readings loading state on error, then shows the generic error only when neither
 * the network check nor the token flow claims the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class HideLoadingOnPodError(private val presenter: HomePresenter) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        presenter.view.hideLoadingPodReadings()
        if (!presenter.checkAndDisplayNetworkError(throwable) && !presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
