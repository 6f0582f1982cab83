/*
 * Given a user, this sends asynchronous oauth2 revoke requests for the global refresh token and
 * for the user's session id. It then downgrades the user locally to light access, wipes the
 * biometric data, rewrites the session preferences and saves the user with sign-out handlers. The
 * revoke results never hold back the local steps, which run in order up to the save request.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import android.util.Log
import app.model.AccessLevel
import app.model.Token
import app.model.User
import app.response.GetUserDataResponse
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.ui.util.BiometricAuthHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import config.BackendHost
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

internal class RevokeTokensAndSignOut(
    private val presenter: SplashPresenter,
) : (User) -> Unit {
    override fun invoke(user: User) {
        // Revoke refresh and session tokens in background (fire-and-forget)
        val refreshUrl =
            BackendHost.url("https://portal.example/PortaleClienti/services/oauth2/revoke").toHttpUrlOrNull()!!
                .newBuilder()
                .addQueryParameter("token", AppSession.globalRefreshToken)
        val refreshRequest =
            Request.Builder()
                .url(refreshUrl.build())
                .build()
        // The token travels in the query, so only the redacted URL is logged
        Log.i("OkHttp", "invalidateRefreshToken " + refreshRequest.url.redact())

        // enqueue returns at once, and the revoke outcome only reaches its callback.
        OkHttpClient()
            .newCall(refreshRequest)
            .enqueue(RefreshTokenInvalidationCallback())

        // A null session id still sends the request, with a token parameter that has no value.
        val accessTokenUrl =
            BackendHost.url("https://portal.example/PortaleClienti/services/oauth2/revoke").toHttpUrlOrNull()!!
                .newBuilder()
                .addQueryParameter("token", user.token.result?.sessionId)
        val accessTokenRequest =
            Request.Builder()
                .url(accessTokenUrl.build())
                .build()
        Log.i("OkHttp", "invalidateAccessToken " + accessTokenRequest.url.redact())

        OkHttpClient()
            .newCall(accessTokenRequest)
            .enqueue(AccessTokenInvalidationCallback())

        BiometricAuthHelper.deleteAllBiometricData()
        user.access = AccessLevel.LIGHT
        // phone changes only for a non-empty cellulare; a null or "" value keeps the previous
        // phone.
        if (user.data.contactData?.cellulare != null && user.data.contactData?.cellulare != "") {
            user.phone = user.data.contactData?.cellulare!!
        }
        // This must stay after the revoke URL and the phone copy, which read the old token and
        // data.
        user.token = Token()
        user.data = GetUserDataResponse()
        // All four preference edits are written together by the single commit call.
        PreferencesHolder.editor.putString("SPID", "NO")
        PreferencesHolder.editor.putString("Access", "light")
        PreferencesHolder.editor.putString("alreadyRegistered", "YES")
        PreferencesHolder.editor.remove("HAS_POD")
        PreferencesHolder.editor.commit()

        presenter.saveCurrentUserUseCase.execute(
            user,
            ExplicitLogoutHandler(presenter),
            RestartAppErrorAction(presenter),
            RestartAppErrorHandler(presenter),
        )
    }
}
