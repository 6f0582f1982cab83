/*
 * Drawer error callback: it shows a network error if the presenter recognises one, and otherwise
 * shows an error and closes the view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

class CloseOnNetworkErrorHandler(private val presenter: DrawerPresenter) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it)) {
            presenter.view.showErrorAndClose()
        }
    }
}
