/*
 * Error callback: it shows a network error if the presenter recognises one, and otherwise a
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

class DrawerNetworkErrorAction(private val presenter: DrawerMainPresenterImpl) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it)) {
            presenter.view.showGenericError()
        }
    }
}
