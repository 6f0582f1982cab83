/*
 * Error callback that hides the POD readings loader and shows generic database error 23.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class ShowReadingsError23(private val homeReadingsPresenter: HomeReadingsPresenter) : () -> Unit {
    override fun invoke() {
        homeReadingsPresenter.getView().hideLoadingPodReadings()
        homeReadingsPresenter.getView().showDatabaseGenericError("23")
    }

}
