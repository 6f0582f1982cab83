/*
 * Handles a failed PdfPreV02 preview request. It records the failure in Crashlytics under
 * method_user "PdfPreV02" and hides the loader. It shows a generic error unless PdfPresenter's
 * controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.model.GetPdfUrlRequest
import app.model.StringHelper
import retrofit2.HttpException

class PdfUrlErrorHandler(
    private val presenter: PdfPresenter,
    private val getPDFUrl: GetPdfUrlRequest
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {

        // Send to firebase
        presenter.crashlytics.setCustomKey(
            "method_user",
            "PdfPreV02"
        )
        // Only an HttpException has a response code to put in the recorded message.
        if (error is HttpException) {
            presenter.crashlytics.recordException(Exception(
                StringHelper.buildErrorCodeMessage(error, StringBuilder("Error code "), " for request PdfPreV02")
            ))
        } else {
            StringHelper.recordError(
                "Error for request PdfPreV02",
                presenter.crashlytics
            )
        }

        presenter.view.hideLoading()

        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
