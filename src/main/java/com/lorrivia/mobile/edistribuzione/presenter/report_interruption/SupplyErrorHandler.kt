/*
 * Error callback that shows the generic error unless checkAndDisplayNetworkError returns true;
 * loading is left as it is.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption


internal class SupplyErrorHandler(private val presenter: FullReportInterruptionPresenterImpl) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it))
            presenter.view.showGenericError()
    }
}
