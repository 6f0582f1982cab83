package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.response.DeleteDraftResponse
import app.view2.RequestTracedImplantsView

class OnNewRequestResult(
    private val presenter: RequestTracedImplantsPresenterImpl
) : (DeleteDraftResponse) -> Unit {
    /**
     * Starts a new request and reloads the drafts if the response is OK, goes to the draft list on error code "11",
     * else shows a generic error
     * */
    override fun invoke(response: DeleteDraftResponse) {
        (presenter.getView() as RequestTracedImplantsView).hideLoading()
        // A null errorCode is handled the same as "00".
        when (response.errorCode) {
            "00", null -> {
                // Both steps run only on success; any other code only changes what the view shows.
                presenter.onNewRequestButtonPress()
                presenter.getDrafts()
            }
            "11" -> (presenter.getView() as RequestTracedImplantsView).showErrorAndGoToDraftList()
            else -> (presenter.getView() as RequestTracedImplantsView).showGenericError()
        }
    }
}
