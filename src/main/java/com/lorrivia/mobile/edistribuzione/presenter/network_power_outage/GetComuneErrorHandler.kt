/*
 * Reports a failed comune lookup to Crashlytics under "GET_COMUNE", using the HTTP error code for
 * an HttpException and a fixed message otherwise. It then hides the loading indicator and, unless
 * controlTokenFlow returns true, sends the user to the services menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.model.StringHelper
import retrofit2.HttpException

/**
 * Error handler for comune list retrieval.
 * Handles errors when getting comuni for a province.
 */
class GetComuneErrorHandler(
    private val presenter: NetworkPowerOutageFirstPageFragmentPresenterImpl,
    private val provinceCode: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_COMUNE")
        // Only an HttpException carries a response code for the message; every other Throwable is
        // recorded with the fixed text.
        if (error is HttpException) {
            presenter.crashlytics.recordException(
                Exception(StringHelper.buildHttpErrorMessage(error, StringBuilder("Error code "), " for request GET_COMUNE"))
            )
        } else {
            StringHelper.recordError("Error for request GET_COMUNE", presenter.crashlytics)
        }

        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
