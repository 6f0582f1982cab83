/*
 * Error callback for a draft request: sets the method name as a Crashlytics custom key, records an
 * exception carrying the HTTP status when there is one, and hides loading.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.model.AddDraft
import retrofit2.HttpException

class DraftRequestErrorHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
    private val methodUser: String,
    private val addDraft: AddDraft,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
            if (throwable is HttpException) Exception(
                "Error code " + throwable.response()?.code() + " for request " + methodUser) else
                Exception("Error for request $methodUser"),
        )
        presenter.view.hideLoading()
        // A true result from controlTokenFlow suppresses the generic error, so the user sees
        // nothing further from this callback.
        if (!presenter.controlTokenFlow(throwable))
            presenter.view.showGenericError()
    }
}
