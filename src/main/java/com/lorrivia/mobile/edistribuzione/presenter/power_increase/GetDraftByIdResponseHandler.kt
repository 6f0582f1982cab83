/*
 * Resumes a saved draft from a get-by-id response when the code is "00" and data is present. A
 * draft in "Bozza" status restarts the request flow, copies its lastModifiedDate onto the shared
 * request, and goes to the view with draftId. Any other status returns to the draft list, and a
 * failed response hides loading and shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.response.GetDraftByIdResponse

class GetDraftByIdResponseHandler(private val presenter: PowerIncreasePresenterImpl, private val draftId: String) : (GetDraftByIdResponse) -> Unit {
    override fun invoke(response: GetDraftByIdResponse) {
        if (response.errorCode == "00" && response.getDraftByIDData != null) {
            response.getDraftByIDData?.let { responseData ->
                // only drafts still in "Bozza" (draft) status can be resumed
                if (responseData.status == "Bozza") {
                    presenter.onNewRequestButtonPress()
                    presenter.powerIncreaseRequest.lastModifiedDate = responseData.lastModifiedDate
                    presenter.view.resumeDraft(draftId, responseData)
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
