/*
 * Handles a failed compilation-help request for a precompiled POD: after tagging Crashlytics and
 * recording the failure, with the response code for HttpException, it reports
 * onPrecompiledPODOK(false); unlike the draft handlers it neither hides loading nor checks the
 * token flow.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

class PrecompiledPodErrorHandler (
    private val presenter: VerifyTensionPresenter,
    private val methodUser: String,
    private val compilationHelp : CompilationHelp,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        presenter.onPrecompiledPODOK(false)
    }
}
