/*
 * Reports a failed PDF URL request to Crashlytics under the fixed request name PdfPreMC1. It then
 * hides loading and shows the generic error unless the presenter's token flow handles the
 * throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.model.GetPdfUrlRequest
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Handler for PDF URL error
 */
class PdfUrlErrorHandler(
    private val presenter: PowerDecreaseDraftPdfPresenter,
    private val getPdfUrl: GetPdfUrlRequest
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "PdfPreMC1")
        if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            // Here the finished message is returned by appendResponseCodeString instead of being
            // read from the builder afterwards.
            val message = StringHelper.appendResponseCodeString(throwable, builder, " for request PdfPreMC1")
            presenter.crashlytics.recordException(Exception(message))
        } else {
            // Non-HTTP failures are recorded through StringHelper using the presenter's
            // Crashlytics instance.
            StringHelper.recordException("Error for request PdfPreMC1", presenter.crashlytics)
        }
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
