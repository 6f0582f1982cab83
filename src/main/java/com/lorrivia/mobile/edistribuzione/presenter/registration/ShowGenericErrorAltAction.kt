package com.lorrivia.mobile.edistribuzione.presenter.registration

/**
 * Behaves like ShowGenericErrorAction: no argument, always the generic error.
 */
class ShowGenericErrorAltAction(private val presenter: ModifyProfileSimpleContract) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }

}
