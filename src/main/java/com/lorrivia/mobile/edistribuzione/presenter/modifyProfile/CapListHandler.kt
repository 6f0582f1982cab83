/*
 * Shows the comuni from a CAP response on the form view as a mutable list when result is exactly
 * "OK"; any other result, null included, shows a fixed retry message.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.view2.UserDataFormView
import app.response.GetCapResponse

class CapListHandler(
    private val presenter: ModifyProfilePresenter
) : (GetCapResponse) -> Unit {
    override fun invoke(response: GetCapResponse) {
        if (response.result == "OK") {
            (presenter.view as UserDataFormView).setCAPList(response.comuni.toMutableList())
        } else {
            (presenter.view as UserDataFormView).showError("Impossibile recuperare CAP.Riprova.")
        }
    }
}
