/*
 * Saves a downloaded invoice body to a PDF and opens it. If writing yields no file, it shows a
 * generic error instead; loading is hidden either way.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import java.io.File
import okhttp3.ResponseBody

class InvoiceDownloadHandler(
    private val presenter: EPaymentPresenterImpl
) : Function1<ResponseBody, Unit> {
    
    override fun invoke(responseBody: ResponseBody) {
        // Every download uses this same file name.
        val filename = "EPayment_Invoice_Download.pdf"
        val file: File? = FileUtils.writeResponseBodyToDisk(
            presenter.context,
            responseBody,
            filename
        )
        
        if (file != null) {
            presenter.view.hideLoading()
            FileUtils.openFile(presenter.context, file)
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
