/*
 * Success callback for the PDF receipt URL: it always hides loading, then opens the URL only when
 * errorCode is "00" and the URL is non-null and non-empty; otherwise it shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.response.GetPDFReceiptUrlResponse

class PdfReceiptResponseHandler(
    private val presenter: PdfReceiptPresenter
) : (GetPDFReceiptUrlResponse) -> Unit {

    override fun invoke(it: GetPDFReceiptUrlResponse) {
        presenter.view.hideLoading()
        if (it.errorCode == "00") {
            if (it.getPDFReceiptUrlResponseData?.url != null && it.getPDFReceiptUrlResponseData?.url != "") {
                presenter.view.openPDF(it.getPDFReceiptUrlResponseData?.url!!)
            } else {
                presenter.view.showGenericError()
            }
        } else {
            presenter.view.showGenericError()
        }
    }
}
