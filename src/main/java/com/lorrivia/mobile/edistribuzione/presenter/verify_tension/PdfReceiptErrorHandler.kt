/*
 * Handles a failed PdfPostV02 receipt-URL request. It tags the failure and records it in
 * Crashlytics, hides the loader, and then lets the presenter's token flow act before falling back
 * to a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.model.GetPdfUrlRequest
import app.model.StringHelper
import retrofit2.HttpException

class PdfReceiptErrorHandler(
    private val presenter: PdfReceiptUrlPresenter,
    private val getPDFReceiptUrl: GetPdfUrlRequest
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {

        // Send to firebase
        presenter.crashlytics.setCustomKey(
            "method_user",
            "PdfPostV02"
        )
        // Only an HttpException has a response code to put in the message; any other throwable is
        // recorded with a fixed text.
        if (error is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.buildErrorCodeMessage(
                        error,
                        StringBuilder("Error code "),
                        " for request PdfPostV02"
                    )
                )
            )
        } else {
            StringHelper.recordError(
                "Error for request PdfPostV02",
                presenter.crashlytics
            )
        }

        presenter.view.hideLoading()

        // The generic error is shown only when controlTokenFlow returns false.
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
