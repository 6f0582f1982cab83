/*
 * Callback that makes the drawer main presenter's view show a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

class DrawerGenericErrorAction(private val presenter: DrawerMainPresenterImpl) :
    Function0<Unit> {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
