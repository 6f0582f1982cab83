/*
 * Callback with no arguments that shows the generic error on the home view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class GenericErrorAction2(
    private val presenter: HomePresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
