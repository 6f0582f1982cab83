/*
 * Resumes a saved draft. With code "00" and data present, a draft whose status is "Bozza" starts a
 * new request, copies its lastModifiedDate and is passed to the view. Any other status returns to
 * the draft list. A failed response hides loading and shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.response.GetDraftByIdResponse

class DraftResumeHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
    private val draftId: String
) : (GetDraftByIdResponse) -> Unit {
    override fun invoke(response: GetDraftByIdResponse) {
        if (response.errorCode == "00" && response.getDraftByIDData != null) {
            response.getDraftByIDData?.let { data ->
                if (data.status == "Bozza") {
                    presenter.onNewRequestButtonPress()
                    presenter.collectiveConnectionRequest.lastModifiedDate =
                        data.lastModifiedDate
                    presenter.view.resumeDraft(draftId, data)
                } else {
                    presenter.view.showErrorAndGoToDraftList()
                }
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }

}
