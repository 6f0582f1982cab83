package com.lorrivia.mobile.edistribuzione.util

import app.model.Token
import app.model.AuthSession
import app.model.TokenUserInfo
import com.lorrivia.mobile.edistribuzione.AppSession
import config.BackendHost
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Renews the session from the refresh token kept in [AppSession] and builds the stored token of
 * the renewed session.
 */
object OAuthTokenProvider {

    private const val TOKEN_URL = "https://portal.example/PortaleClienti/services/oauth2/token"

    /**
     * Asks the OAuth token endpoint for a new access token (refresh_token grant) and waits for
     * the answer; the caller reads and closes the body.
     */
    @JvmStatic
    fun generateUpdatedToken(): Response {
        val body = FormBody.Builder()
            .add("grant_type", "refresh_token")
            .add("refresh_token", AppSession.globalRefreshToken ?: "")
            .build()
        val request = Request.Builder().url(BackendHost.url(TOKEN_URL)).post(body).build()
        return OkHttpClient().newCall(request).execute()
    }

    /**
     * The token saved with the user after a renewal: the access token as session id, with the
     * user's id and e-mail.
     */
    @JvmStatic
    fun createNewRequestToken(token: String, userID: String, email: String): Token =
        Token(AuthSession(sessionId = token, userId = userID,
            userInfo = TokenUserInfo(userEmail = email, userId = userID), jwtToken = ""))
}
