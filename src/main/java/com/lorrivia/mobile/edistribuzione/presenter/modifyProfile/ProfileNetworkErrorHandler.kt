/*
 * Shows a generic error on the print view for any failure that the user-data presenter's network
 * check does not handle itself.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.view2.PrintDataView

class ProfileNetworkErrorHandler(
    private val presenter: UserDataProfilePresenterImpl
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(error)) {
            (presenter.view as PrintDataView).showGenericError()
        }
    }
}
