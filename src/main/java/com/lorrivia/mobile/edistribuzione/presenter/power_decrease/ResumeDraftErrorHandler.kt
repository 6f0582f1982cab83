/*
 * Handles a failed call made while resuming a draft. It logs the failure to Crashlytics under
 * method_user, adding the response code for HTTP errors, and then resumes the draft anyway.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Handler for resume draft error
 */
class ResumeDraftErrorHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val methodUser: String,
    private val compilationHelp: CompilationHelp,
    private val draftId: String
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(throwable, builder, " for request ")
            val exception = Exception(builder.append(methodUser).toString())
            presenter.crashlytics.recordException(exception)
        } else {
            val exception = Exception("Error for request $methodUser")
            presenter.crashlytics.recordException(exception)
        }
        // No loading indicator is hidden and no error is shown; the draft with draftId is resumed
        // as if the call had succeeded.
        presenter.executeResumeDraft(draftId)
    }
}
