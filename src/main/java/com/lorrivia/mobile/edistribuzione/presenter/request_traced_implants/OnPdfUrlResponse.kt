/*
 * Handles the PDF URL response: it hides loading, shows the PDF error for code "11", opens a
 * non-null, non-empty url, and otherwise shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.response.GetPDFUrlResponse

class OnPdfUrlResponse(
    private val presenter: PdfUrlPresenter
) : (GetPDFUrlResponse) -> Unit {
    override fun invoke(response: GetPDFUrlResponse) {
        presenter.getView().hideLoading()
        // Code "11" takes priority even when a URL is present.
        if (response.errorCode == "11") {
            presenter.getView().showErrorPDFResponse()
        } else {
            // A missing data object makes both checks fail, so it ends in the generic error.
            if (response.getPDFUrlResponseData?.url != null && response.getPDFUrlResponseData?.url != "") {
                presenter.getView().openPDF(response.getPDFUrlResponseData?.url!!)
            } else {
                presenter.getView().showGenericError()
            }
        }
    }
}
