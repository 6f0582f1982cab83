/*
 * Takes a downloaded file response and hides loading. It passes the bytes to FileUtils to be saved
 * under fileName and opened, and when binaryContent is null the view shows a generic error
 * instead.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.response.DownloadFileResponse
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils

internal class FileDownloadHandler(
    private val presenter: OtherRequestsPresenter,
    private val fileName: String
) : (DownloadFileResponse) -> Unit {

    override operator fun invoke(downloadFileResponse: DownloadFileResponse) {
        presenter.view.hideLoading()

        downloadFileResponse.binaryContent?.let {
            FileUtils.saveAndOpenFile(presenter.context, it, fileName)
        } ?: presenter.view.showGenericError()
    }
}
