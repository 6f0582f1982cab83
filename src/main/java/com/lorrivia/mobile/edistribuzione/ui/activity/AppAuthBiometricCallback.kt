/*
 * Handles the biometric prompt result during login, using the refresh and access tokens captured
 * at construction. On success it stores the refresh token in AppSession and asks the
 * LoginPresenter for user info with the access token. On error it records "bioAccess" as "NO" and
 * deletes all stored biometric data. It then shows a popup for fingerprint or face recognition,
 * whichever is available, and passes the tokens to the popup's listener. If neither is available,
 * it continues exactly as on success. The activity's presenter must be a LoginPresenter, or the
 * casts throw ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.content.Intent
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.app_auth_login.LoginPresenter
import com.lorrivia.mobile.edistribuzione.ui.util.BiometricAuthHelper
import com.lorrivia.mobile.edistribuzione.ui.util.BiometricResultListener
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder

class AppAuthBiometricCallback(
    private val refreshToken: String,
    private val activity: AppAuthLoginActivity,
    private val accessToken: String
) : BiometricResultListener {

    /**
     * The token argument is ignored; the refresh token captured at construction is the one stored.
     */
    override fun onSuccess(token: String) {

        AppSession.setGlobalRefreshToken(refreshToken)

        (activity.presenter as LoginPresenter).getUserInfo(accessToken)
    }

    override fun onError() {

        // commit() writes synchronously, so the opt-out is persisted before the biometric data is
        // deleted.
        PreferencesHolder.editor.putString("bioAccess","NO")
        PreferencesHolder.editor.commit()
        BiometricAuthHelper.deleteAllBiometricData()

        // Fingerprint is checked first, so a device offering both gets the fingerprint popup.
        if (BiometricAuthHelper.isFingerPrintBiometricAvailable(activity)) {

            PopupDialogUtils.showPopup(activity,
                false,
                activity.getString(R.string.fingerprint_access),
                "Non è possibile attivare l’impronta digitale. Potrai farlo in un secondo momento dalla gestione del tuo profilo",
                activity.getString(R.string.ok),
                null,
                null,
                true,
                false,false,
                AppAuthTokensListener(refreshToken, activity, accessToken))

        } else if (BiometricAuthHelper.isFaceBiometricAvailable(activity)) {

            PopupDialogUtils.showPopup(activity,
                false,
                activity.getString(R.string.face_recognition_access),
                "Non è possibile attivare il riconoscimento facciale. Potrai farlo in un secondo momento dalla gestione del tuo profilo",
                activity.getString(R.string.ok),
                null,
                null,
                true,
                false,false,
                AppAuthLoginAcceptListener2(refreshToken, activity, accessToken))
        } else {
            // No biometric method is available, so no popup is shown and login proceeds as in
            // onSuccess.
            AppSession.setGlobalRefreshToken(refreshToken)

            (activity.presenter as LoginPresenter).getUserInfo(accessToken)
        }

    }

    override fun repeatCycle() {
        // The "android.settings.SETTINGS" action opens the system Settings screen, and the result
        // comes back through the activity's launcher.
        activity.repeatBiometricAlgorithmLauncher.launch(Intent("android.settings.SETTINGS"))
    }
}
