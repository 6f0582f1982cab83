/*
 * Success callback for a document download: hides loading, then saves and opens the binary content
 * under the given file name, or shows a generic error when the response carries no content.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import app.response.DownloadFileResponse

class DocumentDownloadHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
    private val fileName: String,
) : (DownloadFileResponse) -> Unit {
    override fun invoke(response: DownloadFileResponse) {
        presenter.view.hideLoading()
        response.binaryContent?.let { content ->
            FileUtils.saveAndOpenFile(presenter.context, content, fileName)
        } ?: presenter.view.showGenericError()
    }
}
