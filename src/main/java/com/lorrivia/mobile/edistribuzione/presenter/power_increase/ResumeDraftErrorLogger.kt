/*
 * Records a failed request in Crashlytics under methodUser, adding the HTTP status when there is
 * one. It then resumes the draft anyway instead of showing an error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.model.CompilationHelp
import retrofit2.HttpException

class ResumeDraftErrorLogger(
    private val presenter: PowerIncreasePresenterImpl,
    private val methodUser: String,
    private val compilationHelp: CompilationHelp,
    private val draftID: String
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(Exception("Error code ${throwable.code()} for request $methodUser"))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        // The draft resumes with the same draftID whatever kind of failure occurred.
        presenter.executeResumeDraft(draftID)

    }
}
