/*
 * Deletes all stored PODs for a user, then fetches the profile through GetProfileStarter on
 * success or DeleteAllPodsErrorHandler on failure.
 */
package com.lorrivia.mobile.edistribuzione.presenter.app_auth_login

import app.model.Token
import app.model.User

/**
 * Handler to delete user POD data
 */
class CalviVikCleanupHandler(private val presenter: LoginPresenter, private val token: Token) : (User) -> Unit {

    override fun invoke(user: User) {
        presenter.deleteAllPODsUseCase.execute(
            GetProfileStarter(presenter, user, token),
            DeleteAllPodsErrorHandler(presenter)
        )
    }
}
