/*
 * Handles a failed add-draft call by tagging the crash report with methodUser and recording an
 * exception. It then hides the loading view and asks the presenter's token flow whether it handles
 * the error. A generic error is shown only when that token flow returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.model.AddDraft
import app.model.StringHelper
import retrofit2.HttpException

class AddDraftErrorHandler(
    private val presenter: RequestTracedImplantsPresenterImpl,
    private val methodUser: String,
    private val addDraft: AddDraft,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        // Only an HttpException has a response code, so only this branch passes the builder to
        // StringHelper.appendResponseCode; methodUser is appended last in both message forms.
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else
            presenter.crashlytics.recordException(Exception("Error for request ".plus(methodUser)))

        presenter.view.hideLoading()

        val isTokenError = presenter.controlTokenFlow(error)

        if (!isTokenError) {
            presenter.view.showGenericError()
        }
    }
}
