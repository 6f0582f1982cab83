/*
 * Fills the view's postal code list from a GET_CAP response, copying comuni into a mutable list.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.response.GetCapResponse

class PostalCodeResponseHandler(private val presenter: ModifyProfileCommunePresenterImpl) : (GetCapResponse) -> Unit {
    override fun invoke(capList: GetCapResponse) {
        // Only a result equal to "OK" counts as success; any other value shows a fixed retry
        // message.
        if(capList.result == "OK") {
            presenter.view.setPostalCodeList(capList.comuni.toMutableList())
        } else {
            presenter.view.showError("Impossibile recuperare CAP.Riprova.")
        }
    }
}
