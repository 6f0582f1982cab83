package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.view2.PrintDataView

/**
 * Handles errors, showing a generic error when it is not a network error
 */
class AddressNetworkFallbackHandler(
    private val presenter: ModifyProfileCommunePresenterImpl
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // When the presenter handles a network error, no generic error is shown on top of it.
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            (presenter.view as PrintDataView).showGenericError()
        }
    }
}
