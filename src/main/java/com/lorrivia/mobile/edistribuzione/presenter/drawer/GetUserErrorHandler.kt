/*
 * Error callback for loading the user that tries token handling first, then network-error display.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

class GetUserErrorHandler(
    private val presenter: DrawerPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        if (presenter.controlTokenFlow(p1))
            return
        if (!presenter.checkAndDisplayNetworkError(p1))
            // A null message becomes the text "null" through toString().
            presenter.view.showError(p1.message.toString())
    }
}
