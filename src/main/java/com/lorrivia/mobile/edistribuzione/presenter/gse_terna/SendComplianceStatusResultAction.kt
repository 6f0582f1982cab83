/*
 * Hides loading, then shows the success popup only when status equals "OK" and the error popup for
 * any other value.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import app.response.SendComplianceStatusResponse

class SendComplianceStatusResultAction(private val presenter: GseTernaPresenter) :
    (SendComplianceStatusResponse) -> Unit {
    override fun invoke(it: SendComplianceStatusResponse) {
        val view = presenter.view
        view.hideLoading()
        if (it.status != "OK") view.showPopupSendComplianceStatusError()
        else view.showPopupSendComplianceStatusSuccess()
    }
}
