/*
 * Handles the biometric prompt result on the splash screen. On success the token from the prompt
 * becomes the global refresh token, and the SplashPresenter checks the current version. On error a
 * popup sends the user to credential login, naming fingerprint or face recognition depending on
 * which is available. If neither is available, the presenter logs out directly. The presenter must
 * be a SplashPresenter for the casts to succeed.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.splash.SplashPresenter
import com.lorrivia.mobile.edistribuzione.ui.util.BiometricAuthHelper
import com.lorrivia.mobile.edistribuzione.ui.util.BiometricResultListener
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils

/**
 * Result listener for the biometric login started from the splash screen.
 */
class SplashBiometricCallback(private val activity: SplashActivity): BiometricResultListener {

    override fun onSuccess(token: String) {

        // Here the token delivered by the prompt itself is stored, not one captured earlier.
        AppSession.setGlobalRefreshToken(token)

        (activity.presenter as SplashPresenter).checkCurrentVersion(true)
    }

    override fun onError() {
        // Fingerprint is checked before face, so a device with both shows the fingerprint message.
        if (BiometricAuthHelper.isFingerPrintBiometricAvailable(activity)) {

            PopupDialogUtils.showPopup(activity, false,
                activity.getString(R.string.fingerprint_access),
                "Non è possibile accedere con l'impronta digitale, per accedere è necessario fare il login mediante le credenziali. Ricorda che per non utilizzare più l'impronta digitale puoi cambiare le impostazioni dal tuo profilo nell’app.",
                "Vai al login",
                null,
                null,
                true,
                false,false, SplashLogoutListener(activity))

        } else if (BiometricAuthHelper.isFaceBiometricAvailable(activity)) {

            // The face popup uses the same layout and flags but has its own listener type.
            PopupDialogUtils.showPopup(activity, false,
                activity.getString(R.string.face_recognition_access),
                "Non è possibile accedere con il riconoscimento facciale, per accedere è necessario fare il login mediante le credenziali. Ricorda che per non utilizzare più il riconoscimento facciale puoi cambiare le impostazioni dal tuo profilo nell’app.",
                "Vai al login",
                null,
                null,
                true,
                false,false, SplashLogoutRetryListener(activity))
        } else {

            (activity.presenter as SplashPresenter).executeLogout()

        }
    }

    /**
     * Left empty, so a repeat request from the biometric helper has no effect on the splash
     * screen.
     */
    override fun repeatCycle() {

    }
}
