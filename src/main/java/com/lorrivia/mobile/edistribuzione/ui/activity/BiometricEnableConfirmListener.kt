/*
 * Positive-press handler that stores "bioAccess" as "YES" and then starts the activity's biometric
 * algorithm with the response tokens.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.util.PositivePressListener
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import net.openid.appauth.TokenResponse

class BiometricEnableConfirmListener(
    private val activity: AppAuthLoginActivity,
    private val tokenResponse: TokenResponse
) : PositivePressListener {
    override fun onPositivePress() {
        PreferencesHolder.editor.putString("bioAccess","YES")
        PreferencesHolder.editor.commit()
        // If either token is null, !! throws after the "YES" preference is already committed.
        val refreshToken: String = tokenResponse.refreshToken!!
        val accessToken: String = tokenResponse.accessToken!!

        activity.startBiometricAlgorithm(refreshToken, accessToken)
    }
}
