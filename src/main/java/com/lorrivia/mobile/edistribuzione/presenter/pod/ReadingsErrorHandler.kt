/*
 * Error callback: when PodPresenter.checkAndDisplayNetworkError returns false, shows the view's
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

class ReadingsErrorHandler(private val presenter: PodPresenter): Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it))
            presenter.view.showGenericError()
    }
}
