/*
 * Error callback for the user lookup; it ignores the throwable and shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption


class OnUserLoadError(
    private val presenter: LightReportInterruptionPresenterImpl
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.getView().showGenericError()
    }
}
