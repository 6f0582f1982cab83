/*
 * Callback for the order detail lookup. It opens the detail view with the scanned code when the
 * response confirms the order and gives its type; otherwise it hides loading and shows an error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import app.response.GetDetailTrackingBasicUserResponse

class TrackingDetailResultHandler(
    private val trackingPresenter: TrackingPresenterImpl,
    private val scanCode: String
) : Function1<GetDetailTrackingBasicUserResponse, Unit> {

    override fun invoke(response: GetDetailTrackingBasicUserResponse) {
        // A missing data block shows the generic error.
        if (response.data == null) {
            trackingPresenter.view!!
                .hideLoading()
                .also { trackingPresenter.view!!.showGenericError() }
        } else if (response.data!!.check == true && response.data!!.orderType != null) {
            trackingPresenter.view!!.openTrackingDetail(
                scanCode, response.data!!.orderType!!
            )
        } else
            trackingPresenter.view!!
                .hideLoading().also { trackingPresenter.view!!.showDetailTrackingBasicUserError() }
    }

}
