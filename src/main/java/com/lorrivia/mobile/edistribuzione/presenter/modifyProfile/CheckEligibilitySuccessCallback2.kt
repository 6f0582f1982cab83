/*
 * Throwable callback that falls back to the generic error only when checkAndDisplayNetworkError
 * returns false for the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

class CheckEligibilitySuccessCallback2<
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
