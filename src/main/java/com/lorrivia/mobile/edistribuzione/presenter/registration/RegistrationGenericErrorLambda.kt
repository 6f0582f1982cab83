/*
 * No-argument callback that shows the generic error on the presenter's view, cast to
 * ExistsCodeView, each time it is called.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.view2.ExistsCodeView

class RegistrationGenericErrorLambda(private val presenter : FullRegistrationPresenter) : () -> Unit {
    override fun invoke() {
        (presenter.view as ExistsCodeView).showGenericError()
    }
}
