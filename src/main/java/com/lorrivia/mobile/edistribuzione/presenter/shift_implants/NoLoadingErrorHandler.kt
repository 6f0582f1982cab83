/*
 * Records a request failure in Crashlytics the same way as LoadingErrorHandler, but does not call
 * hideLoading. HTTP errors carry the response code in the message, and other throwables a fixed
 * text with methodUser.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.StringHelper
import retrofit2.HttpException

/*
    Handler for the event of error of a request; leaves the loading as it is
 */
class NoLoadingErrorHandler(
    private val presenter: ShiftImplantsAddressPresenter,
    private val methodUser: String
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
        // Since nothing here hides the loading, whatever the view shows stays as it is before this
        // check and the error screen.
        if (!presenter.controlTokenFlow(error)){
            presenter.view.showErrorAndGoToServicesMenu() }
    }
}
