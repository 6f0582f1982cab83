/*
 * Handles a failed province lookup. It records the error in Crashlytics with the HTTP code when
 * one is available, hides the loading indicator, and goes to the services menu unless
 * controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.model.StringHelper
import retrofit2.HttpException

/**
 * Error handler for province list retrieval.
 * Handles errors when getting provinces.
 */
class GetProvinciaErrorHandler(
    private val presenter: NetworkPowerOutageFirstPageFragmentPresenterImpl
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The key is set before recording, so the exception below is reported with "method_user"
        // equal to GET_PROVINCIA.
        presenter.crashlytics.setCustomKey("method_user", "GET_PROVINCIA")
        if (error is HttpException) {
            presenter.crashlytics.recordException(
                Exception(StringHelper.buildHttpErrorMessage(error, StringBuilder("Error code "), " for request GET_PROVINCIA"))
            )
        } else {
            StringHelper.recordError("Error for request GET_PROVINCIA", presenter.crashlytics)
        }

        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
