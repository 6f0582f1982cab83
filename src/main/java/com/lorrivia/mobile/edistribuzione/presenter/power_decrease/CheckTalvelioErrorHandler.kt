/*
 * Error callback for the Talvelio check request: it records the failure in Crashlytics tagged with
 * methodUser, adding the HTTP status code when the throwable is an HttpException. It then hides
 * loading and shows a generic error unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.model.CheckTalvelio
import retrofit2.HttpException

internal class CheckTalvelioErrorHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val methodUser: String,
    private val checkTalvelio: CheckTalvelio
) : (Throwable) -> Unit{
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
            if (it is HttpException)
                Exception("Error code ${it.code()} for request $methodUser")
            else
                Exception("Error for request $methodUser")
        )

        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it))
            presenter.view.showGenericError()
    }
}
