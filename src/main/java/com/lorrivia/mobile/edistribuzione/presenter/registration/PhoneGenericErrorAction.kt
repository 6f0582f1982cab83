/*
 * No-argument failure callback that shows the phone presenter's generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class PhoneGenericErrorAction(private val presenter: FullRegistrationExistCellPresenterImpl) : () -> Unit {

    override fun invoke() {
        presenter.view.showGenericError()
    }
}
