/*
 * Handles a failed update-draft call by recording it in Crashlytics and hiding loading. It then
 * shows the generic error only when the presenter's token flow does not claim the error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.model.StringHelper
import app.model.UpdateDraft
import retrofit2.HttpException

class UpdateDraftErrorHandler(
    private val presenter: RequestTracedImplantsPresenterImpl,
    private val methodUser: String,
    private val updateDraft: UpdateDraft,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        // The HttpException branch includes the response code in the recorded message. Every other
        // throwable is recorded as "Error for request " followed by methodUser.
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
