package com.lorrivia.mobile.edistribuzione.presenter.app_auth_login

import com.lorrivia.mobile.edistribuzione.R
import app.model.User

/**
 * Resets the user and shows the service-unavailable popup on error
 */
class UserErrorResetHandler(private val presenter: LoginPresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Replacing the user with an empty User discards any data received earlier, before the
        // popup shows.
        presenter.user = User()

        val errorMessage = presenter.context.getString(R.string.service_not_available)
        presenter.view.showErrorPopup(errorMessage)
    }
}
