/*
 * Reports a failed request to Crashlytics, hides the loading and then lets the presenter decide
 * whether the generic error is needed. HTTP failures are recorded with a message that starts
 * "Error code ", is extended by StringHelper.appendResponseCode from the HttpException, and ends
 * with methodUser. Any other throwable is recorded as "Error for request" followed by methodUser.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.StringHelper
import retrofit2.HttpException

/*
    Handler for the event of error of a request made with a province code
 */
class CityRequestErrorHandler(
    private val presenter: ShiftImplantsAddressPresenter,
    private val methodUser: String,
    private val provinceCode: String
) : ((Throwable) -> (Unit))
{
    override fun invoke(error: Throwable) {
        // The key is set before recordException, so the report carries it.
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
        // The error screen and the return to the services menu happen only when controlTokenFlow
        // returns false.
        if(!presenter.controlTokenFlow(error)) {
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
