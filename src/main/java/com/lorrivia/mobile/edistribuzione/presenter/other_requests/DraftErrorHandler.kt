/*
 * Handles a failed draft call by tagging crash reporting with the given method name and recording
 * an exception. The message includes the HTTP response code for HttpException. It then hides
 * loading.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.model.StringHelper
import retrofit2.HttpException

class DraftErrorHandler(
    val presenter: OtherRequestsPresenter,
    private val methodUser: String,
    val draftId: String) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(throwable, builder, " for request ")
            Exception(builder.append(methodUser).toString())
        } else {
            Exception("Error for request $methodUser")
        })
        presenter.view.hideLoading()
        // The generic error is shown only when controlTokenFlow returns false.
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
