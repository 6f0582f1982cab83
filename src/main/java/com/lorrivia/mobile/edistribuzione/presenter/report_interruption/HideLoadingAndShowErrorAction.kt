package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.view2.HomePodListView

internal class HideLoadingAndShowErrorAction(
    private val presenter: FullReportInterruptionPresenterImpl,
) : () -> Unit {
    /**
     * Hides loading before showing the error, unlike ShowSupplyGenericErrorAction.
     */
    override fun invoke() {
        (presenter.view as HomePodListView).hideLoading()
        (presenter.view as HomePodListView).showGenericError()
    }
}
