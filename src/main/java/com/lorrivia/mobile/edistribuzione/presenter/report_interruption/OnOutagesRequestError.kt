/*
 * Handles a failed outages request. It hides loading and tags Crashlytics with the method name. It
 * then records an exception and shows the generic error only when the presenter's token-flow check
 * fails.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.model.ModelUtils
import retrofit2.HttpException

class OnOutagesRequestError(
    private val presenter: LightReportInterruptionPresenterImpl,
    private val methodUser: String,
    private val pod: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.getView().hideLoading()

        presenter.crashlytics.setCustomKey("method_user", methodUser)

        // An HttpException message starts with "Error code ", then whatever
        // ModelUtils.appendResponseCode writes (it is given " for request "), then methodUser; any
        // other error gets only the method name.
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            ModelUtils.appendResponseCode(error, builder, " for request ")
            val httpError = Exception(builder.append(methodUser).toString())
            presenter.crashlytics.recordException(httpError)
        } else {
            val generalError = Exception("Error for request " + methodUser)
            presenter.crashlytics.recordException(generalError)
        }

        // When controlTokenFlow returns true, no error is shown here.
        val isTokenFlowControlCorrect = presenter.controlTokenFlow(error)
        if (!isTokenFlowControlCorrect) {
            presenter.getView().showGenericError()
        }
    }
}
