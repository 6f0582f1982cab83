/*
 * No-argument callback that only shows a generic error on the contact presenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

class ContactGenericErrorNotifier(private val presenter: ContactProfilePresenterImpl) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
