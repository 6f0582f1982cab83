package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.response.DownloadFileResponse
import app.view2.DraftListView
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils

/**
 * Callback invoked on successful file download response.
 *
 * Handles the downloaded file by saving it locally and triggering an open operation.
 *
 * @property presenter The presenter context for accessing view dependencies
 * @property fileName Name of the file to save and open
 */
class FileDownloadSuccessHandler(
    private val presenter: SubdivisionPresenter,
    private val fileName: String
) : (DownloadFileResponse) -> Unit {

    /**
     * Loading is hidden before either outcome. The view must be a DraftListView.
     */
    override fun invoke(response: DownloadFileResponse) {
        presenter.view.hideLoading()
        val base64 = response.binaryContent
        // A null binaryContent shows the generic error, and nothing is saved or opened.
        if (base64 != null) {
            FileUtils.saveAndOpenFile(presenter.context, base64, fileName)
        } else {
            presenter.view.showGenericError()
        }
    }
}
