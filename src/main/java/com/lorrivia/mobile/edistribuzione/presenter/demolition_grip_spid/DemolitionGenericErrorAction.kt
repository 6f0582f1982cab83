/*
 * Callback with no arguments that makes the demolition presenter's view show a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

class DemolitionGenericErrorAction(private val presenter: DemolitionGripSPIDPresenter) :
    Function0<Unit> {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
