/*
 * Given a user, this sends asynchronous oauth2 revoke requests for the global refresh token and
 * for the user's session id. It then downgrades the user locally to light access and saves it. The
 * revoke results are only logged by their callbacks and never hold back the local steps. Every
 * outcome of the save leads to showMessages.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.AccessLevel
import app.model.Token
import app.model.User
import app.response.CheckVersionResponseMessage
import app.response.GetUserDataResponse
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.ui.util.BiometricAuthHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import config.BackendHost
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import android.util.Log

internal class RevokeTokensAndShowMessages(
    private val presenter: SplashPresenter,
    private val messagesToShow: List<CheckVersionResponseMessage>,
    private val onBiometricAccess: Boolean?,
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

        // enqueue returns at once, so a slow or failed revoke does not hold up the local reset
        // below.
        OkHttpClient()
            .newCall(refreshRequest)
            .enqueue(RefreshTokenRevokeCallback())

        // A null session id still sends this request, with a token parameter that has no value.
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
            .enqueue(AccessTokenRevokeCallback())

        BiometricAuthHelper.deleteAllBiometricData()
        user.access = AccessLevel.LIGHT
        // Only a non-empty cellulare overwrites phone; a null or "" value keeps the old phone.
        if (user.data.contactData?.cellulare != null && user.data.contactData?.cellulare != "") {
            user.phone = user.data.contactData?.cellulare!!
        }
        // This must come after the URL building and the phone copy, which read token and data; run
        // earlier, they would see the empty replacements.
        user.token = Token()
        user.data = GetUserDataResponse()
        PreferencesHolder.editor.putString("SPID", "NO")
        PreferencesHolder.editor.putString("Access", "light")
        PreferencesHolder.editor.putString("alreadyRegistered", "YES")
        PreferencesHolder.editor.remove("HAS_POD")
        PreferencesHolder.editor.commit()

        // All three outcome callbacks receive the same messages and biometric flag.
        presenter.saveCurrentUserUseCase.execute(
            user,
            ShowMessagesOnUserSaved(presenter, messagesToShow, onBiometricAccess),
            ShowMessagesAction(presenter, messagesToShow, onBiometricAccess),
            ShowMessagesOnError(presenter, messagesToShow, onBiometricAccess),
        )
    }
}
