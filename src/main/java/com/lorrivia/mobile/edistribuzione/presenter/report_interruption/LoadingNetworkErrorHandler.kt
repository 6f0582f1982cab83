package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.view2.HomePodListView

internal class LoadingNetworkErrorHandler(
    private val presenter: FullReportInterruptionPresenterImpl,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        (presenter.view as HomePodListView).hideLoading()
        // Loading is hidden first; the generic error appears only when checkAndDisplayNetworkError
        // returns false.
        if (!presenter.checkAndDisplayNetworkError(it))
            (presenter.view as HomePodListView).showGenericError()
    }
}
