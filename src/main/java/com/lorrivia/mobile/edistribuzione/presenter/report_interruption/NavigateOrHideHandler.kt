package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

/**
 * Navigates home when goToHome is set, otherwise only hides loading. The view must be an
 * InterruptionEndView.
 */
class NavigateOrHideHandler(private val goToHome: Boolean, private val presenter: ReportInterruptionPresenter3) : () -> Unit {
    override fun invoke() {
        if (goToHome) (presenter.view as InterruptionEndView).goToHome()
        else (presenter.view as InterruptionEndView).hideLoading()
    }
}
