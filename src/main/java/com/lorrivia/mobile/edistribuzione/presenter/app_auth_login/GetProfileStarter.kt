/*
 * Runs as the success callback of the POD deletion and starts the user-data request for the user's
 * email. It authenticates with a Bearer header from the user's session id and tags the call with
 * an "Android-" identifier from the login token.
 */
package com.lorrivia.mobile.edistribuzione.presenter.app_auth_login

import app.model.GetUserDataRequest
import app.model.Token
import app.model.User

/**
 * Starter for GetProfile service
 */
class GetProfileStarter(private val presenter: LoginPresenter, private val user: User, private val token: Token) : (Boolean) -> Unit {

    override fun invoke(deleted: Boolean) {
        presenter.crashlytics.log("New request to GET_PROFILE")

        // With no session id the header becomes "Bearer " followed by nothing.
        val sessionId = user.token.result?.sessionId ?: ""

        val sessionIdHeader = "Bearer $sessionId"
        val userIdentifier = "Android-" + token.result?.userId
        val request =
            GetUserDataRequest(user.email)
        // Success goes to UserDataResponseHandler and failure to GetProfileErrorHandler.
        presenter.getUserDataUseCase.execute(
            sessionIdHeader, userIdentifier, request,
            UserDataResponseHandler(presenter, user),
            GetProfileErrorHandler(presenter, request)
        )
    }
}
