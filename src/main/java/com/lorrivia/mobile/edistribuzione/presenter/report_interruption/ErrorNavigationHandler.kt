/*
 * An error callback that goes home or hides loading depending on goToHome, unless the presenter's
 * controlTokenFlow reports the throwable as handled.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption


class ErrorNavigationHandler(private val presenter: ReportInterruptionPresenterImpl, private val goToHome: Boolean) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (!presenter.controlTokenFlow(throwable)) {
            if (goToHome) presenter.view.goToHome()
            else presenter.view.hideLoading()
        }
    }
}
