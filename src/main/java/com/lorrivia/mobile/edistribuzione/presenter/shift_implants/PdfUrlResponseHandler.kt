/*
 * Handles the PdfPreSP2 reply: it hides loading, then shows the PDF error for errorCode "11",
 * opens a non-empty URL, or else shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.response.GetPDFUrlResponse

class PdfUrlResponseHandler(
    private val presenter: PdfPresenter) : (GetPDFUrlResponse) -> Unit {

    override fun invoke(it: GetPDFUrlResponse) {
        presenter.view.hideLoading()
        // The errorCode check comes first, so a "11" reply is never opened even when it carries a
        // URL.
        if (it.errorCode == "11") {
            presenter.view.showErrorPDFResponse()
        } else {
            if (it.getPDFUrlResponseData?.url != null && it.getPDFUrlResponseData?.url != "") {
                presenter.view.openPDF(it.getPDFUrlResponseData?.url!!)
            } else {
                presenter.view.showGenericError()
            }
        }
    }
}
