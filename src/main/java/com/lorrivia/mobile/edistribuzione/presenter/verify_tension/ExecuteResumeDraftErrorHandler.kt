/*
 * Reports a failed request to Crashlytics under the given method name, then calls the presenter's
 * executeResumeDraft for the same draft rather than showing an error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

class ExecuteResumeDraftErrorHandler(
    private val presenter: VerifyTensionPresenter,
    private val methodUser: String,
    private val compilationHelp: CompilationHelp?,
    private val draftID: String
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {

        // Send to firebase
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // For HTTP failures the message starts "Error code ", StringHelper adds the response code
        // and " for request ", and methodUser ends it; any other throwable gets a message with no
        // code.
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(Exception(
                builder.append(methodUser).toString()
            ))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        // The loader is not hidden on this path, and executeResumeDraft runs next with the same
        // draftID.
        presenter.executeResumeDraft(
            draftId = draftID
        )
    }
}
