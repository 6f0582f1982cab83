/*
 * Reports a failed time-of-use request to Crashlytics, including the status code when the failure
 * is an HttpException, and then hides the loading indicator.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import retrofit2.HttpException
import java.net.SocketTimeoutException

internal class TimeOfUseErrorHandler(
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
            // This runs only when controlTokenFlow returns false. A timeout shows the generic
            // error, and other failures show the data error and close.
            if (error is SocketTimeoutException)
                presenter.view.showGenericError()
            else
                presenter.view.showErrorDataAndClose()
        }
    }
}
