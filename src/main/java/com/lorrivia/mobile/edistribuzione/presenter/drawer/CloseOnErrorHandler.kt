/*
 * No-argument callback that tells the drawer view to show an error and close.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

class CloseOnErrorHandler(
    private val presenter: DrawerPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showErrorAndClose()
    }
}
