/*
 * Handles a failed municipality-data request. It tags and records the failure in Crashlytics under
 * the method name the caller passes, hides loading, and shows the services-menu error unless the
 * presenter's token check returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.view2.NewConnectionFormView
import retrofit2.HttpException

class CommonsGenericErrorCallback(
    private val presenter: UserviceLookupPresenter,
    private val methodUser: String,
    private val commonIstat: String
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        // The key is set before recordException, so the report carries this method name.
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        // For HTTP failures the status code goes into the message, for example "Error code 404 for
        // request X". A null response yields "Error code null".
        if (e is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    "Error code ${e.response()?.code().toString()} " + "for request $methodUser"
                )
            )
        } else {
            presenter.crashlytics.recordException(
                Exception("Error for request $methodUser")
            )
        }
        (presenter.view as NewConnectionFormView).hideLoading()
        // When controlTokenFlow returns true, the generic error is not shown.
        if (!presenter.controlTokenFlow(e)) {
            (presenter.view as NewConnectionFormView).showErrorAndGoToServicesMenu()
        }
    }
}
