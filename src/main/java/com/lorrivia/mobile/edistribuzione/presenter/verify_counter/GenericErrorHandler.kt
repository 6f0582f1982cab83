package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import com.lorrivia.mobile.edistribuzione.presenter.verify_counter.VerifyCounterPresenter as IVerifyCounterPresenter

class GenericErrorHandler(
    private val presenter: IVerifyCounterPresenter
) : (Throwable) -> Unit {

    /**
     * Shows the generic error only for non-network failures.
     */
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it)) {
            presenter.view.showGenericError()
        }
    }
}
