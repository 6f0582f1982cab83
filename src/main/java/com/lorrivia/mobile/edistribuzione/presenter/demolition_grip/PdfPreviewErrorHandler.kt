/*
 * Error callback for the PDF preview call. It tags Crashlytics with a fixed tag, records a message
 * built from the HTTP response or a plain text, hides the loader, and defers to controlTokenFlow
 * before showing the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.model.GetPdfUrlRequest
import app.model.StringHelper
import retrofit2.HttpException

class PdfPreviewErrorHandler(
    private val presenter : DemolitionGripPdfPresenter,
    private val getPDFUrl : GetPdfUrlRequest
) : (Throwable) -> Unit {
    override fun invoke(throwable : Throwable) {
        // Matches the method name the PDF presenter passes to the interactor.
        val tag = "PdfPreDM1"
        presenter.crashlytics.setCustomKey(
            "method_user", tag
        )
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.buildResponseCodeMessage(
                        throwable,
                        StringBuilder("Error code "),
                        " for request $tag"
                    )
                )
            )
        } else {
            StringHelper.recordError("Error for request $tag", presenter.crashlytics)
        }
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
