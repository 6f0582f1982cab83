package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/** Callback
 *  Method used to show a generic error
 */
class AddDraftErrorCallback3<
        ExecuteSaveCurrentUserFunctionType : ModifyProfilePresenter>
(
    private val presenter: ExecuteSaveCurrentUserFunctionType
) : () -> Unit {
    /**
     * Receives no error detail and always shows the generic error on the view.
     */
    override fun invoke() = presenter.view.showGenericError()
}
