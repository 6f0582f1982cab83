/*
 * Failure callback for the commune presenter: unless its network check displays the error, a
 * generic error is shown.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.view2.PrintDataView

class ProvinceLoadErrorHandler(
    private val presenter: ModifyProfileCommunePresenterImpl
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        if(!presenter.checkAndDisplayNetworkError(error)){
            (presenter.view as PrintDataView).showGenericError()
        }
    }
}
