/*
 * Failure callback for a request made while a draft is resumed: it records the error to
 * Crashlytics under the method name and then resumes the draft anyway, without showing anything to
 * the user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

class ResumeDraftErrorRecorder(
    private val presenter: VerifyCounterPresenter,
    private val methodUser: String,
    private val compilationHelp: CompilationHelp,
    private val draftID: String
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            // HTTP failures record the response code; other failures record a plain message.
            StringHelper.appendResponseCode(it, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.executeResumeDraft(draftID)
    }
}
