/*
 * Handles the answer to the POD eligibility check by hiding the loading indicator and branching on
 * eligibilityCode. Codes "000" and "005" continue through onCheckTalvelioSuccess, "001" to "004"
 * show the server message, and any other code shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc

import app.response.PodEligibilityResponse

/**
 * Callback dopo la verifica di ammissibilità.
 * Switch su eligibilityCode, chiama onCheckTalvelioSuccess o mostra l'errore.
 */
class CheckTalvelioHandler(private val presenter: FOCPresenterImpl, private val pod: String, private val practiceCode: String) : (PodEligibilityResponse) -> Unit {
    override fun invoke(it: PodEligibilityResponse) {
        presenter.view.hideLoading()
        when (it.eligibilityCode) {
            "000" -> presenter.onCheckTalvelioSuccess(it.specificaTecnicaDigit, it.attachmentNeeded, pod, practiceCode)
            "001", "002", "003", "004" -> {
                // For "001" to "004" a null or empty message falls back to the generic error, so
                // the !! below never sees null.
                if (!it.message.isNullOrEmpty())
                    presenter.view.showError(it.message!!)
                else
                    presenter.view.showGenericError()
            }
            "005" -> {
                // The message is saved before continuing because SendFocResponseHandler later
                // passes error005Msg to the third page; a null message is stored as "".
                presenter.error005Msg = it.message ?: ""
                presenter.onCheckTalvelioSuccess(it.specificaTecnicaDigit, it.attachmentNeeded, pod, practiceCode)
            }
            else -> presenter.view.showGenericError()
        }
    }
}
