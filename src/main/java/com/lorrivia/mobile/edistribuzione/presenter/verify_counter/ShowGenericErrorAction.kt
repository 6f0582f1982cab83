/*
 * No-argument callback that only shows the presenter view's generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter


class ShowGenericErrorAction(
    private val presenter: VerifyCounterPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.view.showGenericError()
    }
}
