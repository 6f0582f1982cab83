package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/**
 * Handles generic errors that occur during various operations.
 *
 * @param presenter The ModifyProfileCommunePresenterImpl instance.
 *
 */
class UserProfileGenericErrorHandler(private val presenter: ModifyProfileCommunePresenterImpl) : () -> Unit {
    override fun invoke() {
        // Takes no input, so every caller gets the same generic error.
        presenter.view.showGenericError()
    }
}
