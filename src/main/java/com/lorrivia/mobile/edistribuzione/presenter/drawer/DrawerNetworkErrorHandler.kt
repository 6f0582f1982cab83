/*
 * On failure, the presenter shows a recognised network error itself, or the view falls back to the
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

class DrawerNetworkErrorHandler(private val presenter: DrawerMainPresenterImpl) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it)) {
            presenter.view.showGenericError()
        }
    }
}
