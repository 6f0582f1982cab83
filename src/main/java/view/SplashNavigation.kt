package view

import app.view2.BaseView

/**
 * Opens the splash with only the flags the caller names; the others are false.
 * isOnNewVersion tells the splash that the update or messages screen was already shown.
 */
fun BaseView.goToSplash(
    invalidateToken: Boolean = false,
    explicitLogout: Boolean = false,
    showSPIDLoginForm: Boolean = false,
    isOnNewVersion: Boolean = false,
    onBiometricAccess: Boolean = false
) = goToSplash(invalidateToken, explicitLogout, showSPIDLoginForm, isOnNewVersion, onBiometricAccess)
