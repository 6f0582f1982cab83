/*
 * Action with no arguments that shows the generic error on the full report view and leaves the
 * loading state untouched.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption


internal class ShowSupplyGenericErrorAction(
    private val presenter: FullReportInterruptionPresenterImpl,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
