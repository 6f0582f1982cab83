/*
 * Handles the PDF URL response by hiding loading, then either reporting the PDF error, opening the
 * returned URL or showing the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.response.GetPDFUrlResponse

/**
 * Handler for PDF URL response
 */
class PdfUrlResponseHandler(
    private val presenter: PowerDecreaseDraftPdfPresenter
) : (GetPDFUrlResponse) -> Unit {
    override fun invoke(getPDFUrl: GetPDFUrlResponse) {
        presenter.view.hideLoading()
        // Code "11" takes priority even if a URL is present; otherwise the URL must be neither
        // null nor empty to be opened.
        if (getPDFUrl.errorCode == "11") {
            presenter.view.showErrorPDFResponse()
        } else if (getPDFUrl.getPDFUrlResponseData?.url != null && getPDFUrl.getPDFUrlResponseData?.url != "") {
            presenter.view.openPDF(getPDFUrl.getPDFUrlResponseData?.url!!)
        } else {
            presenter.view.showGenericError()
        }
    }
}
