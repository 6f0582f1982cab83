/*
 * Action with no arguments that hides the loading indicator first, then shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption


internal class HideLoadingAndShowErrorAction(
    private val presenter: FullReportInterruptionPresenterImpl,
) : () -> Unit {
    override fun invoke() {
        presenter.view.hideLoading()
        presenter.view.showGenericError()
    }
}
