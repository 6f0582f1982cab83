/*
 * Logout options, all false by default; only finishActivity defaults to true and goes to the base
 * class.
 */
package app.launch

import android.app.Activity

class LogoutLaunch(
    activity: Activity,
    val invalidateToken: Boolean = false,
    val explicitLogout: Boolean = false,
    val showSPIDLoginForm: Boolean = false,
    val returnedFromCheckVersionOrShowMessages: Boolean = false,
    val onBiometricAccess: Boolean = false,
    finishActivity: Boolean = true
): ActivityLaunch(activity, finishActivity)
