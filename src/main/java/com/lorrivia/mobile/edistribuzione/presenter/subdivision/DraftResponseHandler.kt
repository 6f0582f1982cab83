package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.response.AddDraftResponse

/**
 * Callback invoked when draft addition response is received.
 *
 * On success stores the draft ID and last modified date, then runs checkToRemove.
 * Shows the error description for error codes from "12" upwards, otherwise a generic error.
 *
 * @property presenter The presenter instance holding the subdivision request
 * @property buttonType Type of button action being performed
 */
class DraftResponseHandler(
    private val presenter: SubdivisionPresenter,
    private val buttonType: String
) : (AddDraftResponse) -> Unit {

    override fun invoke(response: AddDraftResponse) {
        val errorCode = response.errorCode
        // A null or empty code falls through to the generic error.
        if (!errorCode.isNullOrEmpty()) {
            if (errorCode == "00") {
                // The draft id and date are stored before checkToRemove runs. Loading is not
                // hidden on this path.
                presenter.subdivisionRequest.draftID = response.draftID
                presenter.subdivisionRequest.lastModifiedDate = response.lastModifiedDate
                presenter.checkToRemove(buttonType)
                return
            } else if (errorCode >= "12") {
                presenter.view.hideLoading()
                val errorDescription = response.errorDescription
                if (!errorDescription.isNullOrEmpty()) {
                    presenter.view.showNotCancelableError(errorDescription)
                    return
                }
            }
        }
        presenter.view.hideLoading()
        presenter.view.showGenericError()
    }
}
