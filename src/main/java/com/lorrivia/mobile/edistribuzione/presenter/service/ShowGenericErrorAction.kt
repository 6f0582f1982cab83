/*
 * No-argument callback that shows the presenter view's generic error each time it is invoked.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service

class ShowGenericErrorAction(
    private val presenter: ServicePresenter2,
) : () -> Unit {

    override fun invoke() {
        presenter.view.showGenericError()
    }
}
