/*
 * Handles a download response: hides the loading indicator, then saves and opens the binary
 * content under the given name, or shows a generic error when the content is null.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.response.DownloadFileResponse
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils

class FileDownloadHandler(
    private val presenter: RequestTracedImplantsPresenterImpl,
    private val fileName: String
) : (DownloadFileResponse) -> Unit {
    override fun invoke(response: DownloadFileResponse) {

        presenter.view.hideLoading()

        if(response.binaryContent != null){
            FileUtils.saveAndOpenFile(presenter.context, response.binaryContent!!, fileName)
        }
        else
            presenter.view.showGenericError()

    }
}
