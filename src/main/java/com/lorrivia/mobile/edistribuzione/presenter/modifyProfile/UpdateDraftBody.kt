/*
 * No-argument callback that shows the generic error on the password presenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

class UpdateDraftBody<
        TimeUnit : ChangePasswordPresenterImpl
>(
    private val presenter: TimeUnit
) : () -> Unit {
    override fun invoke() = presenter.view.showGenericError()
}
