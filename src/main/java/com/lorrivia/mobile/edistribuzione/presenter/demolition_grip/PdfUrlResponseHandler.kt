/*
 * Turns a PDF URL response into view actions. Code "11" shows the PDF error; otherwise a non-null,
 * non-empty URL is opened, and anything else shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.response.GetPDFUrlResponse

class PdfUrlResponseHandler(
    private val presenter : DemolitionGripPdfPresenter
) : (GetPDFUrlResponse) -> Unit {
    override fun invoke(response: GetPDFUrlResponse) {
        // Hidden first so that the loader goes away on every branch.
        presenter.view.hideLoading()
        if (response.errorCode == "11") {
            presenter.view.showErrorPDFResponse()

        } else {
            if (response.getPDFUrlResponseData?.url != null &&
                response.getPDFUrlResponseData?.url != ""
            ) {
                presenter.view.openPDF(
                    response.getPDFUrlResponseData?.url!!
                )
            } else {
                presenter.view.showGenericError()
            }
        }
    }
}
