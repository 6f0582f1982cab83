package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/**
 * Handles generic errors that occur during various operations.
 *
 * @param presenter The UserDataProfilePresenterImpl instance.
 *
 */
class UserProfileAltGenericErrorHandler(private val presenter: UserDataProfilePresenterImpl) : () -> Unit {
    override fun invoke() {
        // Takes no input, so every caller gets the same generic error.
        presenter.view.showGenericError()
    }
}
