package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/**
 * Handles errors by displaying a network error, or a generic error otherwise.
 *
 * @param presenter The ModifyProfileCommunePresenterImpl instance.
 *
 */
class UserProfileNetworkErrorHandler(private val presenter: ModifyProfileCommunePresenterImpl) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The generic error is shown only when checkAndDisplayNetworkError returns false for this
        // throwable.
        if (!presenter.checkAndDisplayNetworkError(throwable))
            presenter.view.showGenericError()
    }
}
