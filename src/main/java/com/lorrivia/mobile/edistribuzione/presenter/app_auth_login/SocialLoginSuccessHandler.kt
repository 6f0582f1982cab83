package com.lorrivia.mobile.edistribuzione.presenter.app_auth_login

import app.model.AuthSession
import app.model.Token
import app.model.TokenUserInfo
import app.response.GetUserInfoResponse

/**
 * Holds the access token from construction and pairs it with the user info delivered later to the
 * callback.
 */
class SocialLoginSuccessHandler(private val accessToken: String, private val presenter: LoginPresenter) : (GetUserInfoResponse) -> Unit {

    override fun invoke(response: GetUserInfoResponse) {

        // compose the login request from the user info and the access token
        val userID = response.userID
        val email = response.email
        // The first four session fields stay null.
        val auth_session = AuthSession(null, null, null, null, accessToken, userID,
            TokenUserInfo(userEmail = email, userId = userID), "")

        val request = Token(auth_session)
        presenter.executeNewLogin(request)
    }
}
