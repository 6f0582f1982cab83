/*
 * Passes the received list of pods, which may hold nulls, straight to the view for display.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.model.Pod

internal class PodsListHandler(
    private val presenter: FullReportInterruptionPresenterImpl,
) : (List<Pod?>) -> Unit {
    override fun invoke(it: List<Pod?>) {
        presenter.view.showPods(it)
    }
}
