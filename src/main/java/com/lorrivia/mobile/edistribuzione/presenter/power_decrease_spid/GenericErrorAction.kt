/*
 * Shows the SPID presenter's generic error when invoked, and takes no input.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

class GenericErrorAction(private val presenter: PowerDecreaseSPIDPresenterImpl) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
