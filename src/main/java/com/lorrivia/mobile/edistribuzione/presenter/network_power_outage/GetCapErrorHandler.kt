/*
 * Handles a failed CAP lookup. It tags Crashlytics with "GET_CAP" and records an exception whose
 * message includes the HTTP error code when the failure is an HttpException. It then hides the
 * loading indicator and returns to the services menu, unless controlTokenFlow reports that it
 * handled the error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.model.StringHelper
import retrofit2.HttpException

/**
 * Error handler for CAP retrieval.
 * Handles errors when getting CAPs for a comune.
 */
class GetCapErrorHandler(
    private val presenter: NetworkPowerOutageFirstPageFragmentPresenterImpl,
    private val commonIstat: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_CAP")
        if (error is HttpException) {
            presenter.crashlytics.recordException(
                Exception(StringHelper.buildHttpErrorMessage(error, StringBuilder("Error code "), " for request GET_CAP"))
            )
        } else {
            StringHelper.recordError("Error for request GET_CAP", presenter.crashlytics)
        }

        presenter.view.hideLoading()
        // When controlTokenFlow returns true, the services-menu redirect is skipped; the loading
        // indicator has already been hidden in both cases.
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
