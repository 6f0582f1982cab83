package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/**
 * Handles generic errors that occur during various operations.
 *
 * @param presenter The ModifyProfilePresenter4 instance.
 *
 */
class UserProfileGenericErrorHandler(private val presenter: ModifyProfilePresenter4) : () -> Unit {
    override fun invoke() {
        // Takes no input, so every caller gets the same generic error.
        presenter.view.showGenericError()
    }
}
