/*
 * Resumes a saved draft once it is fetched: a draft in status "Bozza" resets the presenter for a
 * new request, keeps the server's last-modified date and goes to the view; any other status sends
 * the user back to the draft list.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.response.GetDraftByIdResponse

class GetDraftResponseHandler (
    private val presenter: VerifyTensionPresenter,
    private val draftID: String
) : (GetDraftByIdResponse) -> Unit {
    override fun invoke(response: GetDraftByIdResponse) {

        // Both a code other than "00" and missing data count as failure, and only this branch
        // hides loading.
        if (response.errorCode == "00" && response.getDraftByIDData != null) {
            response.getDraftByIDData!!.let { data ->
                if (data.status == "Bozza") {
                    presenter.onNewRequestButtonPress()
                    presenter.verifyTensionRequest.lastModifiedDate = data.lastModifiedDate
                    presenter.view.resumeDraft(draftID, data)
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
