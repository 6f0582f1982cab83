/*
 * Error callback for steps whose failure should leave the current screen. It logs the method name
 * and an exception to Crashlytics, with the HTTP code for an HttpException. It hides loading and,
 * when controlTokenFlow returns false, shows an error and navigates back rather than staying put.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.model.ModelUtils
import app.view2.RequestTracedImplantsView
import retrofit2.HttpException

class OnFlowErrorGoBack(
    private val presenter: RequestTracedImplantsPresenterImpl,
    private val methodUser: String,
    private val reqType: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // HTTP failures get the response code in the message; all others record only "Error for
        // request " plus methodUser.
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            ModelUtils.appendResponseCode(error, builder, " for request ")
            val httpError = Exception(builder.append(methodUser).toString())
            presenter.crashlytics.recordException(httpError)
        } else {
            val generalError = Exception("Error for request " + methodUser)
            presenter.crashlytics.recordException(generalError)
        }
        (presenter.getView() as RequestTracedImplantsView).hideLoading()
        // The back navigation happens only when the token check fails; reqType is not used here.
        val isTokenFlowControlCorrect = presenter.controlTokenFlow(error)
        if (!isTokenFlowControlCorrect) {
            (presenter.getView() as RequestTracedImplantsView).showErrorAndGoBack()
        }
    }
}
