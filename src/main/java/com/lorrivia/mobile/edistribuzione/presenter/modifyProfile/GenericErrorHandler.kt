package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/**
 * Handles generic errors that occur during various operations.
 *
 * @param presenter The ModifyProfilePresenter instance.
 *
 */
class GenericErrorHandler(private val presenter: ModifyProfilePresenter) : () -> Unit {
    override fun invoke() {
        // Takes no input, so every caller gets the same generic error.
        presenter.view.showGenericError()
    }
}
