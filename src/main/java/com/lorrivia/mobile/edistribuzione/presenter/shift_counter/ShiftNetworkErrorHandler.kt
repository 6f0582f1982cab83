/*
 * Throwable callback that lets checkAndDisplayNetworkError handle the failure first and shows the
 * generic error only when that returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

class ShiftNetworkErrorHandler (private val presenter: ShiftCounterPresenter): Function1<Throwable,Unit> {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it)) {
            presenter.getView()!!.showGenericError()
        }
    }
}
