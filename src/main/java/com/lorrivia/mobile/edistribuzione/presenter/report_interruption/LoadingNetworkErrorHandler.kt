/*
 * Error callback that hides loading, then shows the generic error only when
 * checkAndDisplayNetworkError returns false for the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption


internal class LoadingNetworkErrorHandler(
    private val presenter: FullReportInterruptionPresenterImpl,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view.hideLoading()
        if (!presenter.checkAndDisplayNetworkError(it))
            presenter.view.showGenericError()
    }
}
