/*
 * Ends the loading state after readings are sent and picks the popup from status. Exactly OK shows
 * success, and any other value, null included, shows the error popup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.response.SendEnergyWithDrawnResponse

class SendReadingsResultHandler(
    private val presenter: MeasuresPresenter
) : (SendEnergyWithDrawnResponse) -> Unit {

    override fun invoke(it: SendEnergyWithDrawnResponse) {
        presenter.view.hideLoading()
        if (it.status != "OK") {
            presenter.view.showPopupSendReadingsError()
        } else {
            presenter.view.showPopupSendReadingsSuccess()
        }
    }
}
