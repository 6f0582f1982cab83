/*
 * No-argument callback that shows a generic error on the commune presenter's view; the cast throws
 * if the view is not a PrintDataView.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.view2.PrintDataView

/**
 * Shows generic error message
 */
class ShowAddressGenericErrorAction(
    private val presenter: ModifyProfileCommunePresenterImpl
) : () -> Unit {
    override fun invoke() {
        (presenter.view as PrintDataView).showGenericError()
    }
}
