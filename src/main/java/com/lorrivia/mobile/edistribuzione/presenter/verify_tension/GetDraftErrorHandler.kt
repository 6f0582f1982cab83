/*
 * Serves as the error callback of a get-draft-by-ID request, following the same path as the other
 * draft error handlers: report to Crashlytics, hide loading, then show the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.model.StringHelper
import retrofit2.HttpException

class GetDraftErrorHandler (
    private val presenter: VerifyTensionPresenter,
    private val methodUser: String,
    private val draftID: String,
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

        presenter.view.hideLoading()

        // A true result from controlTokenFlow suppresses the generic error here; only false shows
        // it.
        if(!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
