package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/**
 * Handles generic errors that occur during various operations.
 *
 * @param presenter The CapPresenter instance.
 *
 */
class GenericErrorHandler(private val presenter: CapPresenter) : () -> Unit {
    override fun invoke() {
        // Takes no input, so every caller gets the same generic error.
        presenter.view.showGenericError()
    }
}
