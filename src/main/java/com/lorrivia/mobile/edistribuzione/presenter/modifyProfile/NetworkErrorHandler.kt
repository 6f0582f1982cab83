/*
 * Lets the presenter show a network error if one applies, else shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

class NetworkErrorHandler(
    private val presenter: ContactProfilePresenterImpl
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it))
            presenter.view.showGenericError()
    }
}
