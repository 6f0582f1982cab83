/*
 * Error callback that shows the generic error only when the presenter's network-error check has
 * not already handled and shown the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

class CheckEligibilityErrorCallback<
        ExecuteSaveCurrentUserFunctionType : ModifyProfilePresenter
>(
    private val presenter: ExecuteSaveCurrentUserFunctionType
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(t)) {
            presenter.view.showGenericError()
        }
    }
}
