/*
 * Shows the service-unavailable popup for any error, without inspecting or logging it.
 */
package com.lorrivia.mobile.edistribuzione.presenter.app_auth_login

import com.lorrivia.mobile.edistribuzione.R

/**
 * Shows the service-unavailable popup on error
 */
class ServiceUnavailableErrorHandler(private val presenter: LoginPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val errorMessage = presenter.context.getString(R.string.service_not_available)
        presenter.view.showErrorPopup(errorMessage)
    }
}
