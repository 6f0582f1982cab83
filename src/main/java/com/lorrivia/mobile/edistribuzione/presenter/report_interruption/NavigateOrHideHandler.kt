package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.view2.ReportInterruptionView

/**
 * Navigates home when goToHome is set, otherwise only hides loading. The view must be an
 * ReportInterruptionView.
 */
class NavigateOrHideHandler(private val goToHome: Boolean, private val presenter: ReportInterruptionPresenterImpl) : () -> Unit {
    override fun invoke() {
        if (goToHome) presenter.view.goToHome()
        else presenter.view.hideLoading()
    }
}
