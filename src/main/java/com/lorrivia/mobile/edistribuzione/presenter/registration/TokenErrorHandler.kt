/*
 * Failure callback tried in order: controlTokenFlow, then the network-error check; the generic
 * error appears only when both return false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class TokenErrorHandler(val presenter: FullRegistrationExistCellPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (!presenter.controlTokenFlow(it)) {
            if (!presenter.checkAndDisplayNetworkError(it)) {
                presenter.view.showGenericError()
            }
        }
    }
}
