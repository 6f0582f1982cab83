/*
 * Callback that shows the presenter view's generic error when it is invoked.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption


class OnGenericErrorAction(
    private val presenter: LightReportInterruptionPresenterImpl
) : () -> Unit {
    override fun invoke() {
        presenter.getView().showGenericError()
    }
}
