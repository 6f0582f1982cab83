/*
 * Handles a load profile failure by showing a generic error, unless checkAndDisplayNetworkError
 * returns true for the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

class LoadProfileNetworkErrorCallback(private val presenter: MeasuresPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        when {
            !presenter.checkAndDisplayNetworkError(throwable) -> presenter.view.showGenericError()
        }
    }
}
