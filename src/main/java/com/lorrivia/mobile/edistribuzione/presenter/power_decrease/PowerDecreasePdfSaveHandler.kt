/*
 * Hides loading, then saves and opens the downloaded binary content under the given file name, or
 * shows a generic error when no content came back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.response.DownloadFileResponse
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils

/**
 * Used to handle the result of the request that downloads a file.
 */
class PowerDecreasePdfSaveHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val fileName: String
) : ((DownloadFileResponse) -> Unit) {

    override fun invoke(downloadFileResponse: DownloadFileResponse) {
        presenter.view.hideLoading()
        // A null binary content is the only case that reaches the error branch.
        if (downloadFileResponse.binaryContent != null) {
            FileUtils.saveAndOpenFile(presenter.context, downloadFileResponse.binaryContent!!, fileName)
        } else {
            presenter.view.showGenericError()
        }
    }
}
