/*
 * Ends the loading state after a CSV send and shows the success popup only when esito is exactly
 * OK. Any other value, null included, shows the error popup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.response.SendCsvResponse

class SendCsvResultHandler(
    private val presenter: MeasuresPresenter
) : (SendCsvResponse) -> Unit {

    override fun invoke(it: SendCsvResponse) {
        presenter.view.hideLoading()
        if (it.esito != "OK") {
            presenter.view.showPopupSendCsvError()
        } else {
            presenter.view.showPopupSendCsvSuccess()
        }
    }
}
