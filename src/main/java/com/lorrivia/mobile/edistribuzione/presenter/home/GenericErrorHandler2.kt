/*
 * Error handler that shows the generic error unless checkAndDisplayNetworkError reports the
 * throwable as handled.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class GenericErrorHandler2(private val presenter: HomeReadingsPresenter) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if(!presenter.checkAndDisplayNetworkError(it)){
            presenter.view.showGenericError()
        }
    }

}
