/*
 * Logs a failed request to Crashlytics under the method_user key, then hides the loading. An
 * HttpException gets a message that starts with "Error code ", passes through
 * StringHelper.appendResponseCode and ends with methodUser. Other errors get a plain "Error for
 * request" message.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.StringHelper
import retrofit2.HttpException

/*
    Handler for the event of error of a request made with a municipality ISTAT code
 */
class CommonsRequestErrorHandler(
    private val presenter: ShiftImplantsAddressPresenter,
    private val methodUser: String,
    private val commonIstat: String
) : ((Throwable) -> (Unit))
{
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(
                error,
                builder,
                " for request "
            )
            presenter.crashlytics.recordException(Exception(
                builder
                    .append(methodUser)
                    .toString()
            ))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()
        // controlTokenFlow is called only after the loading is hidden, and the generic error
        // follows only when it returns false.
        if (!presenter.controlTokenFlow(error)){
            presenter.view.showErrorAndGoToServicesMenu() }
    }
}
