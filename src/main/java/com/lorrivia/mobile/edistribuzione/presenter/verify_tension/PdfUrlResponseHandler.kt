/*
 * Handles the preview PDF reply. Error code "11" shows a dedicated PDF error. Any other code opens
 * the PDF when the data holds a non-empty URL and otherwise shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.response.GetPDFUrlResponse

class PdfUrlResponseHandler(
    private val presenter: PdfPresenter
) : Function1<GetPDFUrlResponse, Unit> {

    override fun invoke(response: GetPDFUrlResponse) {

        presenter.view.hideLoading()
        if (response.errorCode == "11") {
            presenter.view.showErrorPDFResponse()
        } else {
            val url = response.getPDFUrlResponseData?.url
            if (!url.isNullOrEmpty() && url != "") {
                presenter.view.openPDF(url)
            } else {
                presenter.view.showGenericError()
            }
        }
    }
}
