/*
 * Handles a file download response by hiding the loader and, when binary content is present,
 * saving and opening it under the given file name through FileUtils; a null content shows the
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.response.DownloadFileResponse
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils

class FileDownloadResponseHandler(
    private val presenter : DemolitionGripPresenter,
    private val fileName : String
) : (DownloadFileResponse) -> Unit {
    override fun invoke(response: DownloadFileResponse) {
        presenter.view.hideLoading()
        if (response.binaryContent != null) {
            FileUtils.saveAndOpenFile(
                context = presenter.context,
                base64FileString = response.binaryContent!!,
                fileName = fileName
            )
        } else {
            presenter.view.showGenericError()
        }
    }
}
