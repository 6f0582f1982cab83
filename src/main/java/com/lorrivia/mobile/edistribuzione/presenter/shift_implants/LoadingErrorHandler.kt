/*
 * Records a request failure in Crashlytics, tagged with methodUser, and then clears the loading
 * indicator. The message is built from the HTTP response code when the error is an HttpException.
 * Otherwise it is a fixed text plus methodUser. The services-menu error then follows unless
 * controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.StringHelper
import retrofit2.HttpException

/*
    Handler for the event of error of a request; also hides the loading
 */
class LoadingErrorHandler(
    private val presenter: ShiftImplantsAddressPresenter,
    private val methodUser: String
)
    : ((Throwable) -> (Unit))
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
        // Hiding happens before controlTokenFlow, so the loading is cleared on both of its
        // outcomes.
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(error)){
            presenter.view.showErrorAndGoToServicesMenu() }
    }
}
