package com.lorrivia.mobile.edistribuzione.presenter.home

class HideLoadingOnPodError(private val presenter: HomePresenter) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // Loading is hidden for every error; the generic error shows only when neither network nor
        // token handling applies.
        HomePresenter.getView(presenter).hideLoadingPodReadings()
        if (!presenter.checkAndDisplayNetworkError(throwable) && !presenter.controlTokenFlow(throwable)) {
            HomePresenter.getView(presenter).showGenericError()
        }
    }
}
