/*
 * No-argument error callback that shows the shift-counter view's generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

class ShiftGenericErrorHandler (private val presenter: ShiftCounterPresenter): Function0<Unit> {
    override fun invoke() {
        presenter.getView()!!.showGenericError()
    }
}
