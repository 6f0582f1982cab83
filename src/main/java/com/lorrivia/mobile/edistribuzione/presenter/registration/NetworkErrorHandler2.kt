/*
 * Same failure logic as NetworkErrorHandler, bound to FullRegistrationExistCellPresenterImpl: a
 * network-specific message when recognised, otherwise the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class NetworkErrorHandler2(val presenter: FullRegistrationExistCellPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it)) {
            presenter.view.showGenericError()
        }
    }
}
