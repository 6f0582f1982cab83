package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/** Callback
 *  Method used to show a generic error
 */
class CheckEligibilitySuccessCallback<
        ExecuteSaveCurrentUserFunctionType : ModifyProfilePresenter>
(
    private val presenter: ExecuteSaveCurrentUserFunctionType
) : () -> Unit {
    /**
     * Ignores any result and always shows the generic error on the view.
     */
    override fun invoke() = presenter.view.showGenericError()
}
