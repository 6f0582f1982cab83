/*
 * When resuming a draft fails, the failure is logged and the resume continues anyway.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

class ResumeDraftErrorHandler(
    private val presenter: PowerDecreaseSPIDPresenterImpl,
    private val methodUser: String,
    private val compilationHelp: CompilationHelp,
    private val draftID: String,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // HTTP failures include the response code in the message; others name only the method.
        if (it is HttpException) presenter.crashlytics.recordException(Exception(buildString { append("Error code "); StringHelper.appendResponseCode(it, this, " for request "); append(methodUser) }))
        else presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        // No view method is called here. The flow goes straight on to executeResumeDraft with the
        // same draftID.
        presenter.executeResumeDraft(draftID)
    }
}
