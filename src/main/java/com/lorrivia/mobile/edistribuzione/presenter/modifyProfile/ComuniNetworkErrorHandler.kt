package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/**
 * Handles errors by displaying a network error, or a generic error otherwise.
 */
class ComuniNetworkErrorHandler(private val presenter: ModifyProfilePresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The generic error appears only when checkAndDisplayNetworkError returns false.
        if (!presenter.checkAndDisplayNetworkError(throwable))
            presenter.view.showGenericError()
    }
}
