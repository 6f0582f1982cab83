/*
 * No-argument failure callback that shows the email presenter's generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class EmailGenericErrorAction2(private val presenter: FullRegistrationEmailPresenterImpl) : () -> Unit {

    override fun invoke() = presenter.view.showGenericError()
}
