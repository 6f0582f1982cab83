/*
 * Callback with no arguments that shows the drawer view's generic error when invoked.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

class DrawerGenericErrorHandler(private val presenter: DrawerMainPresenterImpl) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
