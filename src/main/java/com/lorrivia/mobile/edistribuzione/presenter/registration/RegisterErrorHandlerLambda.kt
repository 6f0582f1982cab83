/*
 * A (Throwable) -> Unit callback that shows ExistsCodeView's generic error only when the
 * presenter's checkAndDisplayNetworkError returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.view2.ExistsCodeView

class RegisterErrorHandlerLambda(private val presenter : FullRegistrationPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            (presenter.view as ExistsCodeView).showGenericError()
        }
    }
}
