/*
 * Reports a failed monthly time-of-use request to Crashlytics, with the status code for an
 * HttpException, and then hides the loading indicator.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import retrofit2.HttpException
import java.net.SocketTimeoutException

internal class MonthlyTimeOfUseErrorHandler(
    private val presenter: MeasuresPresenter,
    private val methodUser: String,
    private val magnitude: String
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(
                Exception("Error code ${throwable.code()}" + " for request $methodUser")
            )
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()
        val error = throwable
        if (!presenter.controlTokenFlow(error)) {
            // This is reached only when controlTokenFlow returns false. A timeout gets the generic
            // error, and anything else shows the data error and closes.
            if (error is SocketTimeoutException)
                presenter.view.showGenericError()
            else
                presenter.view.showErrorDataAndClose()
        }
    }
}
