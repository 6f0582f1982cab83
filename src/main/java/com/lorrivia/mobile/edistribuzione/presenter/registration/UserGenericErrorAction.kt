/*
 * No-argument failure callback that shows the registration presenter's generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class UserGenericErrorAction(private val presenter: RegistrationPresenter) : () -> Unit {

    override fun invoke() {
        presenter.view.showGenericError()
    }
}
