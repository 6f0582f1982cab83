/*
 * Reports a failed monthly load profile request to Crashlytics and updates the measures screen.
 * The request name is set as a custom key and put into a recorded exception, which also carries
 * the status code when the failure is an HttpException. The loading indicator is hidden first,
 * then presenter.controlTokenFlow is consulted.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import retrofit2.HttpException
import java.net.SocketTimeoutException

internal class MonthlyLoadProfileErrorHandler(
    private val presenter: MeasuresPresenter,
    private val innerMethodUser: String,
    private val startMonthMonthlyLoadProfile: String,
    private val endMonthMonthlyLoadProfile: String,
    private val magnitude: String
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", innerMethodUser)
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(
                Exception("Error code ${throwable.code()}" + " for request $innerMethodUser")
            )
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $innerMethodUser"))
        }
        presenter.view.hideLoading()
        val error = throwable
        if (!presenter.controlTokenFlow(error)) {
            // This branch runs only when controlTokenFlow returns false. A timeout shows the
            // generic error, and any other failure shows the data error and closes.
            if (error is SocketTimeoutException)
                presenter.view.showGenericError()
            else
                presenter.view.showErrorDataAndClose()
        }
    }
}
