/*
 * Callback with no argument that shows the generic error on the presenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

class GenericErrorAction(private val presenter: ShiftImplantsPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
