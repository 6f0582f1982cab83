package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.model.StringHelper
import retrofit2.HttpException

/**
 * Error handler that reports the failed request to Crashlytics.
 * Unless the token flow handles the error, it shows the error and goes back to the draft list.
 */
class DraftRequestErrorHandler(
    private val presenter: NetworkPowerOutagePresenterImpl,
    private val methodUser: String,
    private val reqType: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The custom key is set before recording, so the report carries this request's method
        // name.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendHttpErrorCode(error, builder, " for request ")
            presenter.crashlytics.recordException(
                Exception(builder.append(methodUser).toString())
            )
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        // Loading is hidden on every error, even when the token flow takes over afterwards.
        presenter.view.hideLoading()
        // Only when controlTokenFlow returns false is the error shown and the user returned to the
        // draft list.
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showErrorAndGoToDraftList()
        }
    }
}
