/*
 * Error callback: the presenter shows a network error if it recognises the throwable as one, and
 * otherwise its view shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

class DemolitionNetworkErrorHandler(private val presenter: DemolitionGripSPIDPresenter) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it)) {
            presenter.view.showGenericError()
        }
    }
}
