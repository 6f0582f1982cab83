/*
 * Error callback that first offers the throwable to checkAndDisplayNetworkError and shows the
 * generic error only when that call returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.view2.RequestTracedImplantsView

class OnNetworkOrGenericError(
    private val presenter: RequestTracedImplantsPresenterImpl
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(error)) {
            (presenter.getView() as RequestTracedImplantsView).showGenericError()
        }
    }
}
