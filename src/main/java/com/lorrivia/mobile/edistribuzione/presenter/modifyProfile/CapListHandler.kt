package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.response.GetCapResponse

class CapListHandler(
    private val presenter: ModifyProfilePresenter
) : (GetCapResponse) -> Unit {
    override fun invoke(response: GetCapResponse) {
        // Only an "OK" result replaces the CAP list; any other result shows a retry message
        // instead.
        if (response.result == "OK") {
            (presenter.view as ModifyProfileView).setCAPList(response.comuni.toMutableList())
        } else {
            (presenter.view as ModifyProfileView).showError("Impossibile recuperare CAP.Riprova.")
        }
    }
}
