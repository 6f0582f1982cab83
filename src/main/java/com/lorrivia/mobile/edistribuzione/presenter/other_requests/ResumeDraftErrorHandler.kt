/*
 * Handles a failed call for a resumed draft by setting the method key and recording an exception.
 * The message has the HTTP response code when the error is an HttpException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

class ResumeDraftErrorHandler(
        val presenter: OtherRequestsPresenter,
        private val methodUser: String,
        val compilationHelp: CompilationHelp,
        val draftId: String) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(throwable, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        // Nothing is shown to the view here. onResumeDraft is called with this draftId, just as
        // PodsLoadedHandler does on success.
        presenter.onResumeDraft(draftId)
    }
}
