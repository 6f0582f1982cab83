/*
 * Callback with no arguments whose only action is showing the view's generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class GenericErrorRetryAction(
    private val presenter: HomePresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
