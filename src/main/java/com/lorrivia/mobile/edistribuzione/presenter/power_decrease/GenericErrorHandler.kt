package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

/**
 * Handler that shows the generic error
 */
class GenericErrorHandler(
    private val presenter: PowerDecreasePresenterImpl
) : () -> Unit {
    /**
     * Only shows the error. The loading indicator is left as it is.
     */
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
