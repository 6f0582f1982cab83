/*
 * No-argument callback that only shows a generic error on the profile presenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

class ProfileGenericErrorNotifier(private val presenter: ModifyProfilePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
