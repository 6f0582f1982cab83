/*
 * Error handler for the GET_CAP request. It records the failure in Crashlytics under that fixed
 * label, hides loading, and shows the services-menu error unless the presenter's controlTokenFlow
 * returns true for this throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.view2.NewConnectionFormView
import retrofit2.HttpException

class GetCapErrorCallback(
    private val presenter: UserviceLookupPresenter,
    private val commonIstat: String
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        // disable service loading, report error to Firebase and show error description
        presenter.crashlytics.setCustomKey("method_user", "GET_CAP")

        // HTTP failures carry their status code in the message, for example "Error code 500 for
        // request GET_CAP". A missing response prints "null".
        if (e is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    "Error code ${e.response()
                        ?.code()
                        .toString()} " + "for request GET_CAP"
                )
            )
        } else {
            presenter.crashlytics.recordException(
                Exception("Error for request GET_CAP")
            )
        }
        (presenter.view as NewConnectionFormView).hideLoading()
        // When controlTokenFlow returns true, this callback shows nothing further.
        if (!presenter.controlTokenFlow(e)) {
            (presenter.view as NewConnectionFormView).showErrorAndGoToServicesMenu()
        }
    }
}
