/*
 * Callback that shows the generic error on a HomeReadingsPresenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class GenericErrorCallback2(private val presenter: HomeReadingsPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }

}
