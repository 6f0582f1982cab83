/*
 * Handles a failed POD deletion: the presenter's network-error check runs first, and only when it
 * returns false does the view show the service-unavailable popup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.app_auth_login

import com.lorrivia.mobile.edistribuzione.R

/**
 * Handler for error deleting the PODs
 */
class DeleteAllPodsErrorHandler(private val presenter: LoginPresenter) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(e)) {
            // generic error
            val errorMessage = presenter.context.getString(R.string.service_not_available)
            presenter.view.showErrorPopup(errorMessage)
        }
    }
}
