/*
 * When the negative button is pressed, it opts out of biometrics and continues login with the
 * refresh token and access token from the response.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.presenter.app_auth_login.LoginPresenter
import com.lorrivia.mobile.edistribuzione.ui.util.NegativePressListener
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import net.openid.appauth.TokenResponse

class BiometricDeclineListener(
    private val tokenResponse: TokenResponse,
    private val activity: AppAuthLoginActivity
) : NegativePressListener {

    override fun onNegativePress() {
        PreferencesHolder.editor.putString("bioAccess","NO")
        PreferencesHolder.editor.commit()
        // A missing refresh token throws here through !!, but "bioAccess" has already been set to
        // "NO".
        val refreshToken: String = tokenResponse.refreshToken!!
        AppSession.setGlobalRefreshToken(refreshToken)
        (activity.presenter as LoginPresenter).getUserInfo(tokenResponse.accessToken!!)
    }
}
