package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.model.Pod
import app.view2.HomePodListView

internal class PodsListHandler(
    private val presenter: FullReportInterruptionPresenterImpl,
) : (List<Pod?>) -> Unit {
    /**
     * The list reaches the view unchanged, null entries included.
     */
    override fun invoke(it: List<Pod?>) {
        (presenter.view as HomePodListView).showPods(it)
    }
}
