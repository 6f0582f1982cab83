/*
 * Failure callback for PdfPreSP2: it sets the method key, records an exception that carries the
 * HTTP response code if there is one, hides loading and shows the generic error unless
 * controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.GetPdfUrlRequest
import app.model.StringHelper
import retrofit2.HttpException

class PdfUrlErrorHandler(
    private val presenter: PdfPresenter,
    private val getPDFUrl: GetPdfUrlRequest
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "PdfPreSP2")
        if (it is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request PdfPreSP2")))
        } else {
            StringHelper.recordException("Error for request PdfPreSP2", presenter.crashlytics)
        }
        presenter.view.hideLoading()
        // Unlike the address handlers, this one shows the generic error instead of leaving for the
        // services menu.
        if (!presenter.controlTokenFlow(it))
            presenter.view.showGenericError()
    }
}
