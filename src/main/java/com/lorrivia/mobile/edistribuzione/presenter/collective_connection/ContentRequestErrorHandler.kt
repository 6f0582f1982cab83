/*
 * Error callback for a content request: records the failure in Crashlytics under the request's
 * method name, hides loading, and shows a generic error unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import retrofit2.HttpException

class ContentRequestErrorHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
    private val methodUser: String,
    private val contentVersionID: String,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // An HttpException without a response still builds a message, with the code printed as
        // "null", for example "Error code null for request X".
        presenter.crashlytics.recordException(
            if (throwable is HttpException) Exception(
                "Error code " + throwable.response()?.code() + " for request " + methodUser) else
                Exception("Error for request $methodUser"),
        )
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(throwable))
            presenter.view.showGenericError()
    }
}
