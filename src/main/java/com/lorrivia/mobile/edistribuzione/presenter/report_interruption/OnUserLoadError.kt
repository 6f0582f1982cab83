package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.view2.PodInformationView

/**
 * User lookup failure: shows a generic error, with no Crashlytics logging or token-flow handling.
 */
class OnUserLoadError(
    private val presenter: LightReportInterruptionPresenterImpl
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        (presenter.getView() as PodInformationView).showGenericError()
    }
}
