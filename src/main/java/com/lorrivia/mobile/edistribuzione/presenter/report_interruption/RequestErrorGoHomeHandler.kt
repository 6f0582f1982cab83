/*
 * Error callback for a survey request: it hides loading, tags and records the failure under
 * methodUser, then goes home unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.model.SendSurveyOutage
import app.model.StringHelper
import retrofit2.HttpException

internal class RequestErrorGoHomeHandler(
    private val presenter: SurveyOutagePresenter,
    private val methodUser: String,
    private val sendSurveyOutage: SendSurveyOutage?,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view.hideLoading()
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        // HTTP failures get a message built from the text appendResponseCode adds, followed by
        // methodUser; every other failure gets a fixed message.
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(it, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        }
        else presenter.crashlytics.recordException(Exception("Error for request $methodUser"))

        if (!presenter.controlTokenFlow(it))
            presenter.view.goToHome()
    }
}
