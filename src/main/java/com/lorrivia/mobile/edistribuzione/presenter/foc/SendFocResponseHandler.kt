package com.lorrivia.mobile.edistribuzione.presenter.foc

import app.response.SendFOCResponse

/**
 * Callback dopo l'invio del FOC.
 * Switch su eligibilityCode, naviga alla schermata corretta.
 */
class SendFocResponseHandler(
    private val presenter: FOCPresenterImpl,
    private val pod: String,
    private val practiceCode: String,
    private val email: String
) : (SendFOCResponse) -> Unit {
    override fun invoke(it: SendFOCResponse) {
        presenter.view.hideLoading()
        // A missing data block gives a null code and falls to the generic error. Both "000" and
        // "005" open the third page, but only "005" passes error005Msg, saved earlier by
        // CheckTalvelioHandler.
        when (it.sendFOCResponseData?.eligibilityCode) {
            "000" -> presenter.view.openFOCThirdPage(
                it.sendFOCResponseData?.draftID ?: "",
                pod,
                practiceCode,
                email,
                it.sendFOCResponseData?.sendDate ?: "-",
                ""
            )
            "001", "002", "003", "004" -> {
                // The server message is shown only when it is present and non-empty. Otherwise the
                // generic error is shown.
                if (!it.sendFOCResponseMeta?.message.isNullOrEmpty())
                    presenter.view.showError(it.sendFOCResponseMeta?.message!!)
                else
                    presenter.view.showGenericError()
            }
            "005" -> {
                presenter.view.openFOCThirdPage(
                    it.sendFOCResponseData?.draftID ?: "",
                    pod,
                    practiceCode,
                    email,
                    it.sendFOCResponseData?.sendDate ?: "-",
                    presenter.error005Msg
                )
            }
            else -> presenter.view.showGenericError()
        }
    }
}
