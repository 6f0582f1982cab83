/*
 * Opens the receipt PDF when the reply has error code "00" and a non-empty URL. Every other case,
 * including a missing data block, shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.response.GetPDFReceiptUrlResponse

class PdfReceiptResponseHandler(
    private val presenter: PdfReceiptUrlPresenter
) : Function1<GetPDFReceiptUrlResponse, Unit> {

    override fun invoke(response: GetPDFReceiptUrlResponse) {

        // The loader is hidden first, on every path.
        presenter.view.hideLoading()
        if (response.errorCode == "00") {
            val url = response.getPDFReceiptUrlResponseData?.url
            if (!url.isNullOrEmpty() && url != "") {
                presenter.view.openPDF(url)
            } else {
                presenter.view.showGenericError()
            }
        } else presenter.view.showGenericError()
    }
}
