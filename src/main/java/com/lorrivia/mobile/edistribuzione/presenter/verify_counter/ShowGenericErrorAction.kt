package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import com.lorrivia.mobile.edistribuzione.presenter.verify_counter.VerifyCounterPresenter as IVerifyCounterPresenter

class ShowGenericErrorAction(
    private val presenter: IVerifyCounterPresenter
) : () -> Unit {

    /**
     * Callback with no argument that only shows the generic error.
     */
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
