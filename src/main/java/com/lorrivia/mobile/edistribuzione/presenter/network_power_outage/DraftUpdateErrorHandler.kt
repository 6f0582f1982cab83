package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.model.StringHelper
import retrofit2.HttpException

/**
 * Error handler for draft operations.
 * Reports the failed request to Crashlytics and shows a generic error unless the token flow handles it.
 */
class DraftUpdateErrorHandler(
    private val presenter: NetworkPowerOutagePresenterImpl,
    private val methodUser: String,
    private val draftID: String,
    private val lastModifiedDate: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Set before recordException so the report is tagged with the request method.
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

        // Loading is hidden on every failure, whether or not the token flow handles the error.
        presenter.view.hideLoading()
        // The generic error appears only when controlTokenFlow returns false; unlike the
        // draft-request handler, this stays on the current screen.
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
